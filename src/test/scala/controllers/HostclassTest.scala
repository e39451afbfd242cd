/*
 * Drives the hostclass and bundle routes through AppTest's get and post helpers, checking status
 * codes, redirect targets, flash errors and rendered HTML. Results are then read back through
 * models.Hostclass, models.Host and models.Bundle to confirm what was stored. Each test seeds its
 * own hostclasses with the hostclass helper. Counts at the end of the refusal tests show that
 * rejected requests stored nothing.
 */
package controllers

import org.junit.Assert._
import org.junit.Test

class HostclassTest extends AppTest {
  @Test def newFormCreatesHostclassAndChild(): Unit = {
    assertTrue(body(get("/hostclass/new")).contains("""name="name""""))
    // With no parent query parameter the form has no parent field, so the hostclass is created as
    // a root.
    assertFalse(body(get("/hostclass/new")).contains("""name="parent""""))
    val root = post("/hostclass/create", "name" -> "web")
    // A 303 sends the browser to the new hostclass's page, whose path is built from its name.
    assertEquals(303, root.status)
    assertEquals("/hostclass/web", root.redirectLocation.get)
    assertTrue(body(get("/hostclass/new?parent=web")).contains("""<input type="hidden" name="parent" value="web">"""))
    assertEquals("/hostclass/web-eu", post("/hostclass/create", "name" -> "web-eu", "parent" -> "web").redirectLocation.get)
    // The parent link is checked in the model, not only in the redirect.
    assertEquals("web", models.Hostclass.getByName("web-eu").getParent.getName)
  }

  @Test def createRefusesBlankOrUsedNameAndUnknownParent(): Unit = {
    hostclass("web", null)
    // Each case pairs form fields with the error expected in the 400 page: an empty name, the name
    // of the seeded web, and a parent that does not exist.
    for ((fields, message) <- Seq(Seq("name" -> "") -> "Name is required", Seq("name" -> "web") -> "Hostclass web already exists",
        Seq("name" -> "x", "parent" -> "nope") -> "No hostclass nope")) {
      val result = post("/hostclass/create", fields: _*)
      assertEquals(400, result.status)
      assertTrue(body(result).contains(message))
    }
    // Only the seeded web remains, so even "x" was not stored, although its parent was its only
    // fault.
    assertEquals(1, models.Hostclass.getAll.size)
  }

  @Test def detailShowsParentChildrenAncestorsAndHosts(): Unit = {
    val web = hostclass("web", null, "h1")
    // Passing each returned hostclass as the next parent builds the chain web, web-eu, web-eu-1.
    hostclass("web-eu-1", hostclass("web-eu", web))
    val html = body(get("/hostclass/web"))
    assertTrue(html.contains("""<a href="/hostclass/web-eu">web-eu</a>"""))
    assertTrue(html.contains("<li>h1</li>"))
    assertTrue(html.contains("/hostclass/new?parent=web"))
    val leaf = body(get("/hostclass/web-eu-1"))
    assertTrue(leaf.contains("""Child of <a href="/hostclass/web-eu">web-eu</a>"""))
    // The leaf's ancestor list holds both its parent and its grandparent.
    assertTrue(leaf.contains("<li>web-eu</li>") && leaf.contains("<li>web</li>"))
    assertEquals(404, get("/hostclass/nope").status)
  }

  @Test def addHostCreatesOrMovesHost(): Unit = {
    hostclass("web", null); hostclass("web-eu", null)
    for (h <- Seq("h1", "h2")) assertEquals("/hostclass/web", post("/hostclass/web/addHost", "host" -> h).redirectLocation.get)
    val web = body(get("/hostclass/web"))
    assertTrue(web.contains("<li>h1</li>") && web.contains("<li>h2</li>"))
    // Adding h1 to a second hostclass moves it rather than copying it, so it leaves web and the
    // count of hosts matching "h" stays 2.
    post("/hostclass/web-eu/addHost", "host" -> "h1")
    assertFalse(body(get("/hostclass/web")).contains("<li>h1</li>"))
    assertTrue(body(get("/hostclass/web-eu")).contains("<li>h1</li>"))
    assertEquals(2, models.Host.searchByPartialName("h", 10).size)
  }

  @Test def addHostRefusesBlankHostAndUnknownHostclass(): Unit = {
    hostclass("web", null)
    val blank = post("/hostclass/web/addHost", "host" -> "")
    assertEquals("/hostclass/web", blank.redirectLocation.get)
    // A blank host is not answered with a 400 page; the request redirects back and carries the
    // message in the flash.
    assertEquals("Host is required", blank.flash.get("error"))
    assertEquals(0, models.Host.searchByPartialName("", 10).size)
    assertEquals(404, post("/hostclass/nope/addHost", "host" -> "h1").status)
  }

  @Test def newBundleCreatesBundleListedAtHome(): Unit = {
    // The form posts back to the same path that serves it.
    assertTrue(body(get("/bundle/new")).contains("""action="/bundle/new""""))
    val result = post("/bundle/new", "name" -> "base")
    assertEquals("/", result.redirectLocation.get)
    assertTrue(body(get("/")).contains("<li>base</li>"))
    for ((name, message) <- Seq("" -> "Name is required", "base" -> "Bundle base already exists")) {
      val error = post("/bundle/new", "name" -> name)
      assertEquals(400, error.status)
      assertTrue(body(error).contains(message))
    }
    // Neither refused post added a second bundle.
    assertEquals(1, models.Bundle.getAll.size)
  }
}
