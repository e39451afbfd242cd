package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Hostclass extends Controller {
  def newHostclass(parent: String): Result = TODO

  def create(): Result = TODO

  def detail(name: String): Result = TODO

  def addHost(hostclassName: String): Result = TODO
}
