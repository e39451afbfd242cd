/*
 * Runs the sign-in flow against a local server that plays the identity provider. Its /token and
 * /user handlers append each call to calls, so the tests can check which calls were made and in
 * what order.
 */
package controllers

import com.sun.net.httpserver.{HttpExchange, HttpHandler, HttpServer}
import java.net.{InetSocketAddress, URLDecoder}
import org.junit.Assert._
import org.junit.{After, Test}
import play.mvc.Result
import play.test.Helpers
import scala.collection.JavaConverters._

class AuthenticationTest extends AppTest {
  /** A fake provider: code "c1" (with the right client) buys token "t1", which is alice of org-a and org-b. */
  val provider = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
  /**
   * Reassigned by the handlers, which run on the server's threads, each time the provider is
   * called.
   */
  var calls = List[String]()
  /**
   * Sends the body as UTF-8 with its exact byte length and then closes the exchange.
   */
  def answer(ex: HttpExchange, status: Int, body: String): Unit = {
    val bytes = body.getBytes("UTF-8"); ex.sendResponseHeaders(status, bytes.length); ex.getResponseBody.write(bytes); ex.close()
  }
  def on(path: String)(f: HttpExchange => Unit) = provider.createContext(path, new HttpHandler { def handle(ex: HttpExchange) = f(ex) })
  on("/token") { ex =>
    val form = new String(ex.getRequestBody.readAllBytes, "UTF-8"); calls :+= "token " + form
    // Only this exact form body gets the token t1. Any other body, such as one carrying code c2,
    // gets a 400.
    if (form == "client_id=deployer&client_secret=deployer-secret&code=c1") answer(ex, 200, """{"access_token":"t1"}""")
    else answer(ex, 400, """{"error":"bad_verification_code"}""")
  }
  // Records the Authorization header it receives and always answers alice with her two
  // organisations.
  on("/user") { ex =>
    calls :+= "user " + ex.getRequestHeaders.getFirst("Authorization")
    answer(ex, 200, """{"login":"alice","orgs":["org-a","org-b"]}""")
  }
  provider.start()
  val base = "http://localhost:" + provider.getAddress.getPort

  /**
   * Points the authorize, token and user URLs at the local server.
   */
  override def settings = Map("auth.authorizeUrl" -> (base + "/authorize"), "auth.tokenUrl" -> (base + "/token"),
    "auth.userUrl" -> (base + "/user"))

  @After def stopProvider(): Unit = provider.stop(0)

  /**
   * Leaves out the tester session that request adds, so the sign-in checks apply. The default is
   * an empty session.
   */
  def unsigned(uri: String, session: java.util.Map[String, String] = Map[String, String]().asJava): Result =
    Helpers.route(app, Helpers.fakeRequest("GET", uri).session(session))

  def location(r: Result): String = r.redirectLocation.get

  /**
   * A request without a user is sent with a 303 to /auth, carrying the original path as
   * redirect_url. /auth stores a state in the session and sends the browser to authorize with that
   * state. The callback exchanges the code, fetches the user with a Bearer token, keeps only user
   * in the session, and returns to the original path. org-a already existed and org-b is created.
   * Logging out empties the session, so the next request is sent back to /auth.
   */
  @Test def signsInThroughTheProviderAndLogsOut(): Unit = {
    val home = unsigned("/environment/new")
    assertEquals(303, home.status)
    assertEquals("/auth?redirect_url=%2Fenvironment%2Fnew", location(home))
    owner("org-a")
    val auth = unsigned(location(home))
    val state = auth.session.get("state")
    assertEquals(base + "/authorize?client_id=deployer&redirect_uri=http%3A%2F%2Flocalhost%2FauthComplete&state=" + state,
      location(auth))
    val done = unsigned("/authComplete?code=c1&state=" + state, auth.session)
    assertEquals("/environment/new", location(done))
    assertEquals(List("token client_id=deployer&client_secret=deployer-secret&code=c1", "user Bearer t1"), calls)
    assertEquals(Map("user" -> "alice"), done.session.asScala)
    assertEquals(List("org-a", "org-b"), models.Owner.getAll.asScala.map(_.getOrgName))
    assertEquals(200, Helpers.route(app, Helpers.fakeRequest("GET", "/").session(done.session)).status)

    val out = unsigned("/logout", done.session)
    assertEquals("/loggedout", location(out))
    assertTrue(out.session.isEmpty)
    assertEquals("/auth?redirect_url=%2F", location(unsigned("/", out.session)))
  }

  /**
   * Each callback with a wrong or missing state, a missing code, or an unknown code answers 400.
   * Only the c2 request, which has a valid state and a code, reaches the token endpoint. No owner
   * is created.
   */
  @Test def refusesAWrongStateAMissingCodeOrAnUnknownCode(): Unit = {
    val session = unsigned("/auth?redirect_url=%2Fadmin").session
    val state = session.get("state")
    for (uri <- Seq("/authComplete?code=c1&state=other", "/authComplete?code=c1", "/authComplete?state=" + state,
        "/authComplete?code=c2&state=" + state)) {
      val r = unsigned(uri, session)
      assertEquals(uri, 400, r.status)
      assertNull(r.session) // the session, without a user, is left as it was
    }
    assertEquals(List("token client_id=deployer&client_secret=deployer-secret&code=c2"), calls)
    assertTrue(models.Owner.getAll.isEmpty)
  }
}
