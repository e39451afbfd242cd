/*
 * Renders the home page for signed-in users with all environments, bundles and hostclasses.
 */
package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Application extends Controller {
  def main(): Result = ok(views.html.index(models.Environment.getAll, models.Bundle.getAll, models.Hostclass.getAll))
}
