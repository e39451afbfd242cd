/*
 * Tests creating environments, saving their config, merging config through parents, and creating
 * releases, all through the controllers and forms.
 */
package controllers

import org.junit.Assert._
import org.junit.Test

class EnvironmentTest extends AppTest {
  /**
   * Fails with NoSuchElementException when the result is not a redirect.
   */
  def location(r: play.mvc.Result): String = r.redirectLocation.get

  /**
   * The new-environment form lists the owners and the environment types. A parent given in the
   * query string is placed into a parent field. The parent page links the child, and the child
   * page links its parent. An unknown name answers 404.
   */
  @Test def createsEnvironmentAndChild(): Unit = {
    val acme = owner("acme")
    val form = body(get("/environment/new"))
    assertTrue(form.contains(s"""value="${acme.getId}">acme</option>""") && form.contains("STAGING"))
    val r = post("/environment/create", "name" -> "top", "owner" -> acme.getId.toString, "envType" -> "STAGING")
    assertEquals("/environment/top", location(r))
    assertTrue(body(get("/environment/new?parent=top")).contains("""name="parent" value="top""""))
    post("/environment/create", "name" -> "kid", "owner" -> acme.getId.toString, "envType" -> "DEVELOPMENT", "parent" -> "top")
    assertTrue(body(get("/environment/top")).contains("""<a href="/environment/kid">kid</a>"""))
    val kid = get("/environment/kid")
    assertEquals(200, kid.status)
    assertTrue(body(kid).contains("""Child of <a href="/environment/top">top</a>"""))
    assertEquals(404, get("/environment/none").status)
  }

  /**
   * Each bad form answers 400 with its own message: a blank name, a name already in use, an
   * unknown owner, or an unknown parent. None of these attempts creates the environment "new".
   */
  @Test def createRefusesBadFieldsInTheForm(): Unit = {
    val id = owner("acme").getId.toString
    env("used")
    for ((fields, message) <- Seq(
      Seq("name" -> "", "owner" -> id) -> "This field is required",
      Seq("name" -> "used", "owner" -> id) -> "Name already in use",
      Seq("name" -> "new", "owner" -> "999") -> "Unknown owner",
      Seq("name" -> "new", "owner" -> id, "parent" -> "ghost") -> "Unknown parent ghost")) {
      val r = post("/environment/create", fields: _*)
      assertEquals(400, r.status)
      assertTrue(message, body(r).contains(message))
    }
    assertNull(models.Environment.getByName("new"))
  }

  /**
   * A save posts the config together with the id and version read earlier. Invalid HOCON is
   * refused. A version older than the stored one is refused as changed meanwhile, and the config
   * stays a = 1.
   */
  @Test def savesConfigAndRefusesInvalidOrStale(): Unit = {
    val e = env("e")
    assertFalse(body(get("/environment/e")).contains("Save Successful"))
    val ok = post("/environment/e", "config" -> "a = 1", "id" -> e.getId.toString, "version" -> e.getVersion.toString)
    assertEquals(200, ok.status)
    assertTrue(body(ok).contains("Save Successful!"))
    assertTrue(body(ok).contains("""data-is-post="true""""))
    val stored = models.Environment.getByName("e")
    assertEquals("a = 1", stored.getConfig)
    val invalid = post("/environment/e", "config" -> "a = {", "id" -> e.getId.toString, "version" -> stored.getVersion.toString)
    assertEquals(400, invalid.status)
    assertTrue(body(invalid).contains("Save Failed!") && body(invalid).contains("Invalid config"))
    // the version posted before the first save is stale now
    val stale = post("/environment/e", "config" -> "a = 2", "id" -> e.getId.toString, "version" -> e.getVersion.toString)
    assertEquals(400, stale.status)
    assertTrue(body(stale).contains("Save Failed!") && body(stale).contains("changed meanwhile"))
    assertEquals("a = 1", models.Environment.getByName("e").getConfig)
  }

  /**
   * mid has no config, so kid falls back to top through it. The objects merge deeply, so c.x = 1
   * comes from top while kid overrides b and c.y.
   */
  @Test def mergedConfigFallsBackThroughAncestors(): Unit = {
    val top = env("top", config = "a = 1\nb = 1\nc { x = 1, y = 1 }")
    val mid = env("mid", top)
    val kid = env("kid", mid, "b = 2\nc.y = 2")
    val merged = kid.getMergedConfig
    assertEquals(1, merged.getInt("a"))
    assertEquals(2, merged.getInt("b"))
    assertEquals(1, merged.getInt("c.x"))
    assertEquals(2, merged.getInt("c.y"))
  }

  /**
   * With no release, 1 is proposed. After 1.0.9 comes 1.0.10, so the last number is incremented as
   * a number. After a latest release rc, which has no number, the next version is 1 again.
   */
  @Test def releaseFormProposesNextVersionAndListsPackages(): Unit = {
    val e = env("e")
    assertTrue(body(get("/environment/e/release/create")).contains("""name="version" required value="1""""))
    release(e, "1.0.9", "web" -> "2.1")
    val html = body(get("/environment/e/release/create"))
    assertTrue(html.contains("""required value="1.0.10""""))
    assertTrue(html.contains("""new Package("web", "2.1")"""))
    release(e, "rc", "web" -> "2.2")
    assertEquals("1", e.getNextVersion)
  }

  /**
   * packages and versions pair up by position, and a pair with a blank name is dropped. The next
   * form lists db before web and proposes 3. A version that is used or blank sends the browser
   * back to the form with an error flash, and the latest release stays 2.
   */
  @Test def createsReleaseAndRefusesBlankOrUsedVersion(): Unit = {
    env("e")
    val r = post("/environment/e/release/create", "version" -> "2", "packages" -> "web", "versions" -> "1.0",
      "packages" -> " ", "versions" -> "", "packages" -> "db", "versions" -> "3.1")
    assertEquals("/environment/e", location(r))
    assertEquals("Release 2 created", r.flash.get("success"))
    val html = body(get("/environment/e/release/create"))
    assertTrue(html.contains("""[ new Package("db", "3.1"), new Package("web", "1.0") ]"""))
    assertTrue(html.contains("""value="3""""))
    assertEquals("tester", models.Manifest.getVersion(models.Environment.getByName("e"), "2").getCreatedBy)
    for ((version, message) <- Seq("2" -> "Version 2 already exists", " " -> "Version required")) {
      val refused = post("/environment/e/release/create", "version" -> version, "packages" -> "web", "versions" -> "9")
      assertEquals("/environment/e/release/create", location(refused))
      assertEquals(message, refused.flash.get("error"))
    }
    assertEquals("2", models.Manifest.getLatestManifest(models.Environment.getByName("e")).getVersion)
  }
}
