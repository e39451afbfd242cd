/*
 * Signs users in through a provider configured under auth.*. auth stores a random state and the
 * return URL in the session, then sends the browser to the provider. finishAuth checks that state,
 * trades the code for a token, fetches the user and stores its login as the session user.
 */
package controllers

import java.net.URLEncoder
import java.util.UUID
import play.mvc.{Controller, Result}
import play.mvc.Results._
import scala.collection.JavaConverters._

/** Sign-in through the provider named by auth.* (its authorize page, then code -> token -> user). */
object Authentication extends Controller {
  private def enc(s: String) = URLEncoder.encode(s, "UTF-8")

  def auth(redirect_url: String): Result = {
    val state = UUID.randomUUID.toString
    Controller.session().put("state", state)
    Controller.session().put("redirect_url", redirect_url)
    val back = routes.Authentication.finishAuth().absoluteURL(Controller.request())
    redirect(config.getString("auth.authorizeUrl") + "?client_id=" + enc(config.getString("auth.clientId")) +
      "&redirect_uri=" + enc(back) + "&state=" + enc(state))
  }

  def finishAuth(code: String, state: String): Result = {
    // An empty code or a state that differs from the session's is refused, so only the callback
    // that follows this session's own auth call goes on.
    if (code.isEmpty || state != Controller.session().get("state")) return badRequest("Sign-in refused")
    val token = ws.url(config.getString("auth.tokenUrl")).addHeader("Accept", "application/json")
      .setContentType("application/x-www-form-urlencoded")
      .post("client_id=" + enc(config.getString("auth.clientId")) + "&client_secret=" +
        enc(config.getString("auth.clientSecret")) + "&code=" + enc(code))
      .toCompletableFuture.get().asJson().path("access_token").asText()
    if (token.isEmpty) return badRequest("Sign-in refused")
    val user = ws.url(config.getString("auth.userUrl")).addHeader("Authorization", "Bearer " + token).get()
      .toCompletableFuture.get().asJson()
    // Each org listed for the user that has no Owner yet gets one saved.
    for (org <- user.path("orgs").asScala.map(_.asText) if models.Owner.getByOrgName(org) == null) {
      val owner = new models.Owner; owner.setOrgName(org); owner.save()
    }
    val url = Option(Controller.session().get("redirect_url")).filter(_.nonEmpty).getOrElse("/")
    // The return URL is read before the session is cleared, and the clear also drops the state so
    // it cannot be used again.
    Controller.session().clear()
    Controller.session().put("user", user.path("login").asText())
    redirect(url)
  }

  def logout(): Result = {
    Controller.session().clear()
    redirect(routes.LoggedOut.index())
  }
}
