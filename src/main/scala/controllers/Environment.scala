/*
 * Handles environment pages: creating one under an optional parent, editing its config with a
 * version check, and preparing and creating releases. Each action that takes a name goes through
 * withEnvironment, so an unknown name gets 404 before the action runs. Validation errors are
 * gathered on the bound form, and the form page is rerendered with 400.
 */
package controllers

import forms.{ConfigForm, NewEnvironment, NewStage}
import models.{EnvironmentType, Manifest, Owner}
import play.data.Form
import play.mvc.{Controller, Result, Security}
import play.mvc.Results._
import scala.collection.JavaConverters._

@Security.Authenticated(classOf[Secured])
object Environment extends Controller {
  private def newForm(form: Form[NewEnvironment]) =
    views.html.newEnvironment(form, Owner.getAll, EnvironmentType.values.toList.asJava)

  private def page(env: models.Environment, configForm: Form[ConfigForm], isPost: Boolean) =
    views.html.environment(env, formFactory.form(classOf[NewStage]), configForm, isPost)

  /** Runs the action on the environment named, or answers 404. */
  private def withEnvironment(name: String)(action: models.Environment => Result): Result =
    Option(models.Environment.getByName(name)).fold(notFound(s"No environment $name"): Result)(action)

  def newEnvironment(parent: String): Result = {
    val data = new NewEnvironment
    data.setParent(parent)
    ok(newForm(formFactory.form(classOf[NewEnvironment]).fill(data)))
  }

  def create(): Result = {
    // form is a var so each later check can add its error; all checks run before answering, so
    // every problem shows at once.
    var form = formFactory.form(classOf[NewEnvironment]).bindFromRequest()
    if (form.hasErrors) return badRequest(newForm(form))
    val data = form.get
    val owner = Owner.getById(data.getOwner)
    val parentName = Option(data.getParent).filter(_.nonEmpty)
    // A blank or absent parent means none, which gives a root environment with a null parent.
    val parent = parentName.map(models.Environment.getByName).orNull
    if (models.Environment.getByName(data.getName) != null) form = form.withError("name", "Name already in use")
    if (owner == null) form = form.withError("owner", "Unknown owner")
    // The parent field is hidden, so its error shows under the name.
    if (parentName.isDefined && parent == null) form = form.withError("name", s"Unknown parent ${parentName.get}")
    if (form.hasErrors) return badRequest(newForm(form))
    val env = new models.Environment
    env.setName(data.getName)
    env.setOwner(owner)
    env.setEnvType(data.getEnvType)
    env.setParent(parent)
    env.save()
    redirect(routes.Environment.detail(env.getName))
  }

  def detail(name: String): Result = withEnvironment(name) { env =>
    ok(page(env, configForm(env.getConfig, env.getId, env.getVersion), isPost = false))
  }

  def save(name: String): Result = withEnvironment(name) { env =>
    var form = formFactory.form(classOf[ConfigForm]).bindFromRequest()
    // The version posted with the form must match the stored one. If someone saved in between,
    // this save is refused instead of overwriting their change.
    if (!form.hasErrors && form.get.getVersion != env.getVersion)
      form = form.withError("version", "The environment was changed meanwhile; reload it and save again")
    if (form.hasErrors) badRequest(page(env, form, isPost = true))
    else {
      env.setConfig(form.get.getConfig)
      env.save()
      ok(page(env, form, isPost = true))
    }
  }

  def prepareRelease(envName: String): Result = withEnvironment(envName) { env =>
    ok(views.html.createReleasePrep(env, Manifest.getLatestManifest(env), env.getNextVersion))
  }

  def createRelease(envName: String): Result = withEnvironment(envName) { env =>
    val body = Controller.request().body().asFormUrlEncoded()
    // Reads every value posted under a key, trimmed; an absent key gives an empty list.
    def values(key: String): Seq[String] = Option(body.get(key)).map(_.toSeq.map(_.trim)).getOrElse(Nil)
    val version = values("version").headOption.getOrElse("")
    val error =
      if (version.isEmpty) Some("Version required")
      else if (Manifest.getVersion(env, version) != null) Some(s"Version $version already exists")
      else None
    if (error.isDefined) {
      Controller.flash("error", error.get)
      redirect(routes.Environment.prepareRelease(envName))
    } else {
      // Packages and versions are paired by position, and zip drops the extras of the longer list.
      // Rows with a blank package name are skipped, and a repeated name keeps its last version,
      // e.g. packages [a,"",a] with versions [1,2,3] gives {a:3}.
      val packages = values("packages").zip(values("versions")).filter(_._1.nonEmpty).toMap
      env.createRelease(version, packages.asJava, Controller.session("user"))
      Controller.flash("success", s"Release $version created")
      redirect(routes.Environment.detail(envName))
    }
  }
}
