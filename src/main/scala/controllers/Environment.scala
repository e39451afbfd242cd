package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Environment extends Controller {
  def newEnvironment(parent: String): Result = TODO

  def create(): Result = TODO

  def detail(name: String): Result = TODO

  def save(name: String): Result = TODO

  def prepareRelease(envName: String): Result = TODO

  def createRelease(envName: String): Result = TODO
}
