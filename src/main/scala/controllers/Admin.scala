package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Admin extends Controller {
  def index(): Result = ok(views.html.admin())

  def refreshPackages(): Result = TODO
}
