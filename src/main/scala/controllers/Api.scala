/*
 * Serves JSON to signed-in users: name autocompletion capped at ten matches, a deployment's log, a
 * config preview, stage lists and a release's packages. It also has an action that releases
 * changed package versions and deploys them to a stage. Lookups that return null are wrapped in
 * Option, so a missing record answers 404.
 */
package controllers

import com.typesafe.config.{Config, ConfigException, ConfigRenderOptions}
import io.ebean.Ebean
import models.{Manifest, ManifestHistory}
import play.libs.Json
import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

import scala.collection.JavaConverters._

@Security.Authenticated(classOf[Secured])
object Api extends Controller {
  /**
   * Every name list is answered as a JSON array of strings, e.g. ["dev","prod"].
   */
  private def names(names: Seq[String]): Result = ok(Json.toJson(names.asJava))

  def environmentSearch(query: String): Result = names(models.Environment.searchByPartialName(query, 10).asScala.map(_.getName))

  def packageSearch(query: String): Result = names(models.Package.searchByPartialName(query, 10).asScala.map(_.getName))

  def hostclassSearch(query: String): Result = names(models.Hostclass.searchByPartialName(query, 10).asScala.map(_.getName))

  def deploymentLog(deployId: Long): Result =
    // The log is split into lines, so the client gets one array entry per line.
    Option(models.Deployment.getById(deployId)).map(d => names(d.getLog.linesIterator.toList)).getOrElse(notFound)

  /** The posted config of an environment or stage over the merged config of its ancestors. */
  def previewConfig(): Result = {
    val form = formFactory.form().bindFromRequest()
    val id = form.get("id").toLong
    // withAncestors is taken as a function from the posted config to the merged result. Any type
    // other than "stage" is looked up as an environment.
    val ancestors: Option[Config => Config] =
      if (form.get("type") == "stage") Option(models.Stage.getById(id)).map(s => s.withAncestors)
      else Option(models.Environment.getById(id)).map(e => e.withAncestors)
    ancestors.map { merge =>
      // Parse or merge errors become 400 with the library's message. The merged config is rendered
      // concise and parsed again so the answer is a JSON object.
      try ok(Json.parse(merge(models.Environment.parseConfig(form.get("config"))).root.render(ConfigRenderOptions.concise)))
      catch { case e: ConfigException => badRequest(e.getMessage) }
    }.getOrElse(notFound)
  }

  def getStages(envName: String): Result =
    Option(models.Environment.getByName(envName)).map(e => names(e.getStages.asScala.map(_.getName))).getOrElse(notFound)

  def getReleasePreview(envName: String, version: String): Result = (for {
    env <- Option(models.Environment.getByName(envName))
    manifest <- Option(Manifest.getVersion(env, version))
  } yield {
    val json = Json.newObject.put("version", manifest.getVersion)
    val packages = json.putArray("packages")
    for (p <- manifest.getPackages.asScala) packages.addObject.put("name", p.getPkg.getName).put("version", p.getVersion)
    ok(json)
  }).getOrElse(notFound)

  /**
   * Releases the stage's current packages with the posted name -> version pairs set, as the
   * environment's next version, and deploys that release to the stage.
   */
  def updateStagePackageVersions(envName: String, stageName: String): Result = Stage.find(envName, stageName).map { stage =>
    val env = stage.getEnvironment
    // The history, release and deployment are written in one transaction, and Deployer.start runs
    // the deployment only after commit. If anything throws before commitTransaction,
    // endTransaction in finally ends the transaction uncommitted.
    Ebean.beginTransaction()
    try {
      val current = ManifestHistory.getCurrentForStage(stage)
      // The TreeMap keeps packages sorted by name. The current release's versions go in first so
      // posted fields override them, e.g. current {a:1,b:2} with posted {b:3} gives {a:1,b:3}.
      val packages = new java.util.TreeMap[String, String]
      for (history <- Option(current); p <- history.getManifest.getPackages.asScala) packages.put(p.getPkg.getName, p.getVersion)
      for (field <- Controller.request().body().asJson().fields().asScala) packages.put(field.getKey, field.getValue.asText)
      // The release gets the environment's next version, and the session user is passed along with
      // it.
      val manifest = env.createRelease(env.getNextVersion, packages, Controller.session().get("user"))
      val deployment = Deployer.deploy(stage, current, manifest)
      Ebean.commitTransaction()
      ok(Json.newObject.put("deployment", deployment.getId))
    } finally Ebean.endTransaction()
  }.getOrElse(notFound)
}
