/*
 * Checks that the home, admin and logged-out pages render inside the layout and that static assets
 * are served.
 */
package controllers

import org.junit.Assert._
import org.junit.Test
import play.test.Helpers

class ApplicationTest extends AppTest {
  /**
   * The home page links each environment and hostclass and lists each bundle, and the layout loads
   * knockout.js.
   */
  @Test def homeListsEnvironmentsHostclassesAndBundles(): Unit = {
    env("env-one")
    hostclass("hc-one", null)
    val bundle = new models.Bundle; bundle.setName("bundle-one"); bundle.save()
    val result = get("/")
    assertEquals(200, result.status)
    val html = body(result)
    assertTrue(html.contains("""<a href="/environment/env-one">env-one</a>"""))
    assertTrue(html.contains("""<a href="/hostclass/hc-one">hc-one</a>"""))
    assertTrue(html.contains("<li>bundle-one</li>"))
    assertTrue(html.contains("/assets/lib/knockout/knockout.js"))
  }

  /**
   * /loggedout is requested without the tester session, yet it still renders, and it shows no Log
   * out link.
   */
  @Test def adminAndLoggedOutPagesRenderInTheLayout(): Unit = {
    val admin = get("/admin")
    assertEquals(200, admin.status)
    assertTrue(body(admin).contains("Refresh Packages"))
    assertTrue(body(admin).contains("Log out"))
    val out = Helpers.route(app, Helpers.fakeRequest("GET", "/loggedout"))
    assertEquals(200, out.status)
    assertTrue(body(out).contains("See You Soon!"))
    assertFalse(body(out).contains("Log out"))
  }

  /**
   * Library files and image files are both served under /assets.
   */
  @Test def servesAssets(): Unit = {
    val result = Helpers.route(app, Helpers.fakeRequest("GET", "/assets/lib/jquery/jquery.min.js"))
    assertEquals(200, result.status)
    assertEquals(200, Helpers.route(app, Helpers.fakeRequest("GET", "/assets/images/logo_large.png")).status)
  }
}
