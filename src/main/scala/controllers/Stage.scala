/*
 * Handles stage pages and a stage's deploy flow: creating stages, editing their config with a
 * version check, attaching hostclasses, and choosing, previewing and confirming a release.
 * prepareDeploy or promote picks a release, and previewDeploy shows its diff against the current
 * one. confirmDeploy deploys only if the stage's current history id still matches the one the
 * preview was built on. Api also uses find to resolve a stage.
 */
package controllers

import forms.{ConfigForm, DeployManifest, NewStage}
import io.ebean.Ebean
import models.{ConflictedPackages, DeploymentDescription, DeploymentDiff, ManifestHistory}
import play.data.Form
import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

import scala.collection.JavaConverters._

@Security.Authenticated(classOf[Secured])
object Stage extends Controller {
  /** The stage named in the environment named, when both exist. */
  def find(envName: String, stageName: String): Option[models.Stage] =
    // Gives None when the environment, or the stage within that environment, is missing.
    Option(models.Environment.getByName(envName)).flatMap(e => Option(models.Stage.getByEnvironmentAndName(e, stageName)))

  /** Runs the action on the stage named, or answers 404. */
  private def withStage(envName: String, stageName: String)(action: models.Stage => Result): Result =
    find(envName, stageName).fold(notFound(s"Unknown stage $envName/$stageName"): Result)(action)

  /** Back to the stage's page with the error flashed. */
  private def fail(stage: models.Stage, message: String): Result = {
    Controller.flash.put("error", message)
    redirect(routes.Stage.detail(stage.getEnvironment.getName, stage.getName))
  }

  private def page(stage: models.Stage, form: Form[ConfigForm], isPost: Boolean) =
    // The page shows the current release and at most twenty recent histories of the stage.
    views.html.stage(stage, form, isPost, ManifestHistory.getCurrentForStage(stage), ManifestHistory.getByStage(stage, 20, 0))

  /** The stage's current release, or an unsaved one (id 0) of an empty release of its environment. */
  private def currentOrNone(stage: models.Stage): ManifestHistory = Option(ManifestHistory.getCurrentForStage(stage)).getOrElse {
    val manifest = new models.Manifest
    manifest.setEnvironment(stage.getEnvironment)
    manifest.setPackages(new java.util.ArrayList)
    val history = new ManifestHistory
    history.setStage(stage)
    history.setManifest(manifest)
    history
  }

  def create(envName: String): Result = Option(models.Environment.getByName(envName)).fold(notFound(s"Unknown environment $envName"): Result) { env =>
    var form = formFactory.form(classOf[NewStage]).bindFromRequest()
    if (!form.hasErrors && models.Stage.getByEnvironmentAndName(env, form.get.getName) != null)
      form = form.withError("name", "A stage of this name already exists")
    if (form.hasErrors) {
      // On error the environment page is rerendered, since the new-stage form lives there, with
      // the environment's config form filled again.
      badRequest(views.html.environment(env, form, configForm(env.getConfig, env.getId, env.getVersion), false))
    } else {
      val stage = new models.Stage
      stage.setName(form.get.getName)
      stage.setEnvironment(env)
      stage.save()
      redirect(routes.Stage.detail(envName, stage.getName))
    }
  }

  def detail(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    ok(page(stage, configForm(stage.getConfig, stage.getId, stage.getVersion), false))
  }

  def save(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    var form = formFactory.form(classOf[ConfigForm]).bindFromRequest()
    // A version that differs from the stored one means the stage was saved after this form was
    // loaded. The error is global, so it shows for the whole form.
    if (!form.hasErrors && form.get.getVersion != Long.box(stage.getVersion))
      form = form.withGlobalError("The stage was changed meanwhile: reload it and save again")
    if (form.hasErrors) {
      badRequest(page(stage, form, true))
    } else {
      stage.setConfig(form.get.getConfig)
      stage.update()
      // The form is refilled with the new stored version, so the next save from this page passes
      // the check.
      ok(page(stage, configForm(stage.getConfig, stage.getId, stage.getVersion), true))
    }
  }

  def addHostclass(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    val name = formFactory.form().bindFromRequest().get("hostclass")
    val hostclass = models.Hostclass.getByName(name)
    if (hostclass == null) {
      fail(stage, s"Unknown hostclass: $name")
    } else {
      // A hostclass already on the stage is not added twice; the redirect happens either way.
      if (!stage.getHostclasses.contains(hostclass)) {
        stage.getHostclasses.add(hostclass)
        stage.update()
      }
      redirect(routes.Stage.detail(envName, stageName))
    }
  }

  def removeHostclass(envName: String, stageName: String, hc: String): Result = withStage(envName, stageName) { stage =>
    // Only hostclasses attached to this stage can be removed; any other name gets 404.
    stage.getHostclasses.asScala.find(_.getName == hc).fold(notFound(s"Unknown hostclass $hc"): Result) { hostclass =>
      stage.getHostclasses.remove(hostclass)
      stage.update()
      redirect(routes.Stage.detail(envName, stageName))
    }
  }

  def promote(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    val data = formFactory.form().bindFromRequest()
    // Promotion deploys nothing itself. It opens the target stage's deploy preparation with this
    // stage's current release.
    val target = find(data.get("environment"), data.get("stage"))
    val current = ManifestHistory.getCurrentForStage(stage)
    if (target.isEmpty) fail(stage, s"Unknown stage ${data.get("environment")}/${data.get("stage")}")
    else if (current == null) fail(stage, "Nothing is deployed on this stage")
    else redirect(routes.Stage.prepareDeployManifest(target.get.getEnvironment.getName, target.get.getName, current.getManifest.getId))
  }

  def synchronize(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    Option(ManifestHistory.getCurrentForStage(stage)).fold(fail(stage, "Nothing is deployed on this stage")) { current =>
      // Synchronizing runs the current history again as a new deployment, without a new history.
      redirect(routes.Deployment.detail(Deployer.start(current).getId))
    }
  }

  def prepareDeploy(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    val current = currentOrNone(stage)
    val deploy = new DeployManifest
    deploy.setVersion(current.getManifest.getId)
    // All releases of the stage's environment are offered, newest id first.
    val manifests = Ebean.find(classOf[models.Manifest]).where().eq("environment", stage.getEnvironment).orderBy().desc("id").findList()
    ok(views.html.stageDeployPrep(stage.getEnvironment, stage, current, formFactory.form(classOf[DeployManifest]).fill(deploy), manifests))
  }

  def prepareDeployManifest(envName: String, stageName: String, manifestId: Long): Result = withStage(envName, stageName) { stage =>
    Option(models.Manifest.getById(manifestId)).fold(notFound(s"Unknown release $manifestId"): Result) { manifest =>
      ok(views.html.copyStageDeployPrep(stage.getEnvironment, stage, manifest, manifest.getId))
    }
  }

  def previewDeploy(envName: String, stageName: String): Result = withStage(envName, stageName) { stage =>
    // A form that fails to bind is replaced by an empty one, which ends in 404 rather than a form
    // error.
    val deploy = formFactory.form(classOf[DeployManifest]).bindFromRequest().value.orElse(new DeployManifest)
    // The manifest field wins over version. When neither names an existing release, the answer is
    // 404.
    Option(deploy.getManifest).orElse(Option(deploy.getVersion)).flatMap(id => Option(models.Manifest.getById(id)))
      .fold(notFound("Unknown release"): Result) { manifest =>
        val current = currentOrNone(stage)
        // The diff runs from the current release, or the empty placeholder, to the chosen one.
        val description = new DeploymentDescription(new DeploymentDiff(current.getManifest, manifest), stage.getHosts)
        ok(views.html.stageDeployConfirm(stage, current, manifest, description, new ConflictedPackages(stage, manifest)))
      }
  }

  def confirmDeploy(envName: String, stageName: String, version: Long, manifestId: Long): Result = withStage(envName, stageName) { stage =>
    Option(models.Manifest.getById(manifestId)).fold(notFound(s"Unknown release $manifestId"): Result) { manifest =>
      // The check and the deploy share one transaction. On refusal or on an exception there is no
      // commit, and endTransaction ends it.
      Ebean.beginTransaction()
      try {
        val current = ManifestHistory.getCurrentForStage(stage)
        // version is the current history id the preview saw, with 0 meaning nothing was deployed.
        // If the preview saw 0 but a history 7 now exists, another deploy happened in between and
        // this one is refused.
        if (Option(current).fold(0L)(_.getId) != version) {
          fail(stage, "The stage's release changed meanwhile: prepare the deploy again")
        } else {
          val deployment = Deployer.deploy(stage, current, manifest)
          Ebean.commitTransaction()
          redirect(routes.Deployment.detail(deployment.getId))
        }
      } finally {
        Ebean.endTransaction()
      }
    }
  }
}
