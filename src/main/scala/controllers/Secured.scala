package controllers

import play.mvc.{Http, Result, Security}
import play.mvc.Results._

/**
 * The signed-in requirement: the user is `user` in the session; an unsigned request is sent to
 * sign in, and back to its own URI afterwards.
 */
class Secured extends Security.Authenticator {
  override def getUsername(ctx: Http.Context): String = ctx.session.get("user")

  override def onUnauthorized(ctx: Http.Context): Result = redirect(routes.Authentication.auth(ctx.request.uri))
}
