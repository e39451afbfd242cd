package controllers

import play.mvc.{Controller, Result}
import play.mvc.Results._

object Authentication extends Controller {
  def auth(redirect_url: String): Result = TODO

  def finishAuth(code: String, state: String): Result = TODO

  def logout(): Result = TODO
}
