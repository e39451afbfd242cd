package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Bundle extends Controller {
  def newBundle(): Result = TODO

  def create(): Result = TODO
}
