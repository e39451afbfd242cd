/*
 * Tests the stage routes nested under an environment: creating a stage, attaching and detaching
 * hostclasses, and saving a stage's HOCON config with a version check. Fixtures come from the env,
 * stage and hostclass helpers. Outcomes are checked through status codes, redirects, flash
 * messages, page HTML and reads from models.Stage and models.Hostclass.
 */
package controllers

import org.junit.Assert._
import org.junit.Test

class StageTest extends AppTest {
  @Test def createsStageAndRefusesBlankOrUsedNames(): Unit = {
    env("dev")
    val created = post("/environment/dev/stage", "name" -> "qa")
    assertEquals("/environment/dev/stage/qa", created.redirectLocation.get)
    val page = body(get("/environment/dev/stage/qa"))
    assertTrue(page.contains("Stage: qa"))
    assertTrue(page.contains("""<a href="/environment/dev">dev</a>"""))
    val blank = post("/environment/dev/stage", "name" -> "")
    assertEquals(400, blank.status)
    assertTrue(body(blank).contains("This field is required"))
    val used = post("/environment/dev/stage", "name" -> "qa")
    assertEquals(400, used.status)
    assertTrue(body(used).contains("A stage of this name already exists"))
    // The duplicate-name error page links to the stage that already holds the name.
    assertTrue(body(used).contains("/environment/dev/stage/qa"))
    // An unknown environment gives 404 before the stage name is checked.
    assertEquals(404, post("/environment/nope/stage", "name" -> "qa").status)
  }

  @Test def addsAndRemovesHostclasses(): Unit = {
    stage(env("dev"), "qa")
    hostclass("web", null, "h1")
    assertEquals(303, post("/environment/dev/stage/qa/addHostClass", "hostclass" -> "web").status)
    assertTrue(body(get("/environment/dev/stage/qa")).contains("/environment/dev/stage/qa/removeHostClass/web"))
    // The link is visible from the hostclass side too, as its first stage.
    assertEquals("qa", models.Hostclass.getByName("web").getStages.get(0).getName)
    val unknown = post("/environment/dev/stage/qa/addHostClass", "hostclass" -> "db")
    // An unknown hostclass is reported through the flash rather than as a 404.
    assertEquals("Unknown hostclass: db", unknown.flash.get("error"))
    assertEquals(303, post("/environment/dev/stage/qa/removeHostClass/web").status)
    assertFalse(body(get("/environment/dev/stage/qa")).contains("removeHostClass/web"))
    // Removing a hostclass that is no longer attached gives 404.
    assertEquals(404, post("/environment/dev/stage/qa/removeHostClass/web").status)
  }

  @Test def savesConfigRefusingInvalidHoconAndStaleVersions(): Unit = {
    val s = stage(env("dev", config = "a = 1\nb = 1"), "qa")
    // The version read at creation goes back with the form, and the save is accepted only if it
    // still matches the stored one.
    val saved = post("/environment/dev/stage/qa", "config" -> "b = 2", "id" -> s.getId.toString, "version" -> s.getVersion.toString)
    assertEquals(200, saved.status)
    assertTrue(body(saved).contains("Save Successful!"))
    val stored = models.Stage.getById(s.getId)
    assertEquals("b = 2", stored.getConfig)
    // The re-rendered form carries the new version, so another save from this page would pass the
    // check.
    assertTrue(body(saved).contains(s"""name="version" value="${stored.getVersion}""""))
    // The environment's b = 1 is overridden by the stage's b = 2, while a = 1 still comes from the
    // environment.
    assertEquals(1, stored.getMergedConfig.getInt("a"))
    assertEquals(2, stored.getMergedConfig.getInt("b"))
    // The current version is posted, so only the unparseable "b = {" can fail this save.
    val invalid = post("/environment/dev/stage/qa", "config" -> "b = {", "version" -> stored.getVersion.toString)
    assertEquals(400, invalid.status)
    assertTrue(body(invalid).contains("Save Failed!"))
    // This reuses the version from before the first save, which is now stale; the stored config
    // remains b = 2.
    val stale = post("/environment/dev/stage/qa", "config" -> "b = 3", "version" -> s.getVersion.toString)
    assertEquals(400, stale.status)
    assertTrue(body(stale).contains("The stage was changed meanwhile"))
    assertEquals("b = 2", models.Stage.getById(s.getId).getConfig)
  }
}
