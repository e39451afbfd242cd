package controllers

import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Api extends Controller {
  def environmentSearch(query: String): Result = TODO

  def packageSearch(query: String): Result = TODO

  def hostclassSearch(query: String): Result = TODO

  def deploymentLog(deployId: Long): Result = TODO

  def previewConfig(): Result = TODO

  def getStages(envName: String): Result = TODO

  def getReleasePreview(envName: String, version: String): Result = TODO

  def updateStagePackageVersions(envName: String, stageName: String): Result = TODO
}
