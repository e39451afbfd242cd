package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Deployment extends Controller {
  def detail(id: Long): Result = TODO

  def log(id: Long): Result = TODO

  def diff(id: Long): Result = TODO
}
