/*
 * Shows the admin page and refreshes packages from a remote list. The refresh fetches a JSON array
 * of names from packages.url and creates each name not yet stored. It then reports the count, or
 * the failure, through the flash and redirects back to the admin page.
 */
package controllers

import java.util.concurrent.TimeUnit

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

import scala.collection.JavaConverters._
import scala.util.{Failure, Success, Try}

@Security.Authenticated(classOf[Secured])
object Admin extends Controller {
  def index(): Result = ok(views.html.admin())

  /** Adds the packages that the repository at packages.url lists (a JSON array of names) and that are missing. */
  def refreshPackages(): Result = {
    val url = config.getString("packages.url")
    // A response slower than ten seconds, a bad URL or a body that is not JSON all land in
    // Failure.
    Try(ws.url(url).get().toCompletableFuture.get(10, TimeUnit.SECONDS)
      .asJson().asScala.map(_.asText).toSeq.distinct) match {
      case Success(names) =>
        // Duplicates are dropped first, so a name repeated in the array is counted and created
        // once.
        val added = names.filter(models.Package.getByName(_) == null)
        added.foreach(models.Package.getOrCreate)
        Controller.flash().put("success", s"Added ${added.size} packages")
      case Failure(e) => Controller.flash().put("error", s"Could not read the package repository at $url: ${e.getMessage}")
    }
    redirect(routes.Admin.index())
  }
}
