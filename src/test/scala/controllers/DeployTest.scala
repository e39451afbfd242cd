package controllers

import models.DeploymentState._
import org.junit.Assert._
import org.junit.Test
import play.mvc.Result
import scala.collection.JavaConverters._

/**
 * Shared setup and helpers for deployments that run the configured deploy.command against the
 * hosts of a stage.
 */
abstract class Deploys extends AppTest {
  var e: models.Environment = _

  /** Releases 1 and 2 of env dev, stage qa on hostclass web (h1, h2, and h3 of its child web-eu), prod on web-eu. */
  def setUp(): (models.Manifest, models.Manifest) = {
    e = env("dev", config = "x = 1")
    // web holds h1 and h2, and its child web-eu adds h3. qa therefore reaches all three hosts,
    // while prod reaches only h3.
    val web = hostclass("web", null, "h1", "h2")
    // The stage config y = 2 is later merged with the environment's x = 1.
    val q = stage(e, "qa", web); q.setConfig("y = 2"); q.update()
    stage(e, "prod", hostclass("web-eu", web, "h3"))
    (release(e, "1", "a" -> "1.0", "b" -> "1.0"), release(e, "2", "a" -> "1.1", "c" -> "1.0"))
  }

  def qa: models.Stage = models.Stage.getByEnvironmentAndName(e, "qa")

  def current(s: models.Stage): Long = models.ManifestHistory.getCurrentForStage(s).getId

  /** The deployment a result redirected to, once all its hosts are done. */
  def finished(result: Result): models.Deployment = {
    // Takes the deployment id from a redirect of the form /deploy/<id>/details.
    val id = "/deploy/(\\d+)/details".r.findFirstMatchIn(result.redirectLocation.get).get.group(1).toLong
    // Checks every 100 ms for up to ten seconds. If time runs out, the deployment is returned as
    // it is and the assertions report the failure. A deployment with no host states counts as done
    // at once.
    val end = System.currentTimeMillis + 10000
    def done = models.Deployment.getById(id).getHostStates.asScala.forall(s => s.getState == SUCCEEDED || s.getState == FAILED)
    while (!done && System.currentTimeMillis < end) Thread.sleep(100)
    models.Deployment.getById(id)
  }

  /**
   * version is the id of the manifest history the caller expects to be current, or 0 when nothing
   * has been deployed. A mismatch is refused as changed meanwhile.
   */
  def confirm(s: String, version: Long, m: models.Manifest): Result = post(s"/deploy/dev/stage/$s/confirm?version=$version&manifestId=${m.getId}")
}

class DeployTest extends Deploys {
  /**
   * Release 1 marks both of its packages as New, and installing them gives 6 log lines, one for
   * each of 2 packages on each of 3 hosts. The history stores the merged config {"x":1,"y":2}.
   * Moving to release 2 shows a as Modified, b as Removed and c as New. Confirming with the stale
   * version 0 is refused.
   */
  @Test def previewsConfirmsAndShowsDeployments(): Unit = {
    val (r1, r2) = setUp()
    assertTrue(body(get("/deploy/dev/stage/qa")).contains(s"""<option value="${r1.getId}">1</option>"""))
    val preview = body(post("/deploy/dev/stage/qa/preview", "version" -> "0", "manifest" -> r1.getId.toString))
    assertEquals(2, "label-success\">New".r.findAllIn(preview).size)
    assertTrue(preview.contains("<li>h1</li>") && preview.contains("<li>h2</li>") && preview.contains("<li>h3</li>"))
    assertTrue(preview.contains(s"confirm?version=0&amp;manifestId=${r1.getId}"))
    val first = finished(confirm("qa", 0, r1))
    assertEquals(List(SUCCEEDED, SUCCEEDED, SUCCEEDED), first.getHostStates.asScala.map(_.getState).toList)
    assertTrue(first.getLog.contains("h3: installed b 1.0\n"))
    assertEquals(6, first.getLog.split("\n").length)
    assertEquals("""{"x":1,"y":2}""", first.getManifestHistory.getConfig)
    assertTrue(body(get(s"/deploy/${first.getId}/details")).contains("<li>h3</li>"))
    assertTrue(body(get(s"/deploy/${first.getId}/log")).contains(s"var deploymentId = ${first.getId};"))
    assertTrue(body(get("/environment/dev/stage/qa")).contains(s"/deploy/${first.getId}/details"))

    val preview2 = body(post("/deploy/dev/stage/qa/preview", "version" -> r2.getId.toString))
    for (flag <- Seq("Modified", "Removed", "New")) assertEquals(1, s"""">$flag<""".r.findAllIn(preview2).size)
    val stale = confirm("qa", 0, r2)
    assertTrue(stale.flash.get("error").contains("changed meanwhile"))
    val second = finished(confirm("qa", current(qa), r2))
    val diff = body(get(s"/deploy/${second.getId}/diff"))
    for (flag <- Seq("Modified", "Removed", "New")) assertEquals(1, s"""">$flag<""".r.findAllIn(diff).size)
    assertEquals(second.getManifestHistory.getId, current(qa))
    assertEquals(404, get("/deploy/999/details").status)
  }

  /**
   * Synchronize fails while nothing is deployed. Once qa has release 2 on h1 to h3, the prod
   * preview of release 1 covers only h3, marks a as Yes and b as No, and disables Confirm. Promote
   * sends the browser to prod's deploy page for release 2. Synchronize deploys the current history
   * again, giving it a second deployment.
   */
  @Test def conflictsPromoteAndSynchronize(): Unit = {
    val (r1, r2) = setUp()
    assertTrue(post("/environment/dev/stage/qa/synchronize").flash.get("error").startsWith("Nothing is deployed"))
    finished(confirm("qa", 0, r2))
    val preview = body(post("/deploy/dev/stage/prod/preview", "manifest" -> r1.getId.toString))
    assertFalse(preview.contains("<li>h1</li>"))
    assertTrue(preview.matches("(?s).*<td>a</td>.*>Yes<.*<td>b</td>.*>No<.*"))
    assertTrue(preview.contains("""disabled="disabled">Confirm"""))

    val promote = post("/environment/dev/stage/qa/promote", "environment" -> "dev", "stage" -> "prod")
    assertEquals(s"/deploy/dev/stage/prod/${r2.getId}", promote.redirectLocation.get)
    assertTrue(body(get(promote.redirectLocation.get)).contains("""new Package("a", "1.1")"""))
    assertEquals(List(SUCCEEDED), finished(confirm("prod", 0, r2)).getHostStates.asScala.map(_.getState).toList)
    assertTrue(post("/environment/dev/stage/qa/promote", "environment" -> "dev", "stage" -> "x").flash.get("error").startsWith("Unknown stage"))

    val history = current(qa)
    val sync = finished(post("/environment/dev/stage/qa/synchronize"))
    assertEquals(history, sync.getManifestHistory.getId)
    assertEquals(2, models.Deployment.getByManifestHistory(sync.getManifestHistory).size)
  }
}

class FailingDeployTest extends Deploys {
  /**
   * false is the Unix command that exits with status 1, so every host fails.
   */
  override def settings: Map[String, AnyRef] = Map("deploy.command" -> "false")

  /**
   * The exit code is stored as each host's state detail and is also written to the log, prefixed
   * with the host name.
   */
  @Test def failingHostsAreFailedWithTheirExitCode(): Unit = {
    val (r1, _) = setUp()
    val deployment = finished(confirm("qa", 0, r1))
    assertEquals(List.fill(3)(FAILED), deployment.getHostStates.asScala.map(_.getState).toList)
    assertEquals("exit code 1", deployment.getHostStates.get(0).getStateDetail)
    assertTrue(deployment.getLog.contains("h1: exit code 1\n"))
  }
}
