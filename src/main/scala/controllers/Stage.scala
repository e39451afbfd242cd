package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Stage extends Controller {
  def create(envName: String): Result = TODO

  def detail(envName: String, stageName: String): Result = TODO

  def save(envName: String, stageName: String): Result = TODO

  def addHostclass(envName: String, stageName: String): Result = TODO

  def removeHostclass(envName: String, stageName: String, hc: String): Result = TODO

  def promote(envName: String, stageName: String): Result = TODO

  def synchronize(envName: String, stageName: String): Result = TODO

  def prepareDeploy(envName: String, stageName: String): Result = TODO

  def prepareDeployManifest(envName: String, stageName: String, manifestId: Long): Result = TODO

  def previewDeploy(envName: String, stageName: String): Result = TODO

  def confirmDeploy(envName: String, stageName: String, version: Long, manifestId: Long): Result = TODO
}
