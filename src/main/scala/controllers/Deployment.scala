package controllers

import models.DeploymentDiff
import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Deployment extends Controller {
  /** Runs the action on the deployment of this id, or answers 404. */
  private def withDeployment(id: Long)(action: models.Deployment => Result): Result =
    Option(models.Deployment.getById(id)).fold(notFound(s"Unknown deployment $id"): Result)(action)

  def detail(id: Long): Result = withDeployment(id) { deployment =>
    ok(views.html.deploymentStatus(deployment, deployment.getManifestHistory.getStage))
  }

  def log(id: Long): Result = withDeployment(id)(deployment => ok(views.html.deployLog(deployment)))

  /** The deployment's release against the release its stage had before, none for the first. */
  def diff(id: Long): Result = withDeployment(id) { deployment =>
    val history = deployment.getManifestHistory
    val previous = Option(history.getPrevious).map(_.getManifest).orNull
    ok(views.html.deploymentDiff(history.getStage, new DeploymentDiff(previous, history.getManifest)))
  }
}
