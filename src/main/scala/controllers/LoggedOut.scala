/*
 * Shows the page after logout, the one controller here needing no sign-in.
 */
package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object LoggedOut extends Controller {
  def index(): Result = ok(views.html.loggedout())
}
