/*
 * Tests the JSON API and the package refresh against an application whose package list comes from
 * a local HTTP server. The server starts when the test instance is built and stops after each
 * test. Its reply is whatever answer holds at the time of the request.
 */
package controllers

import java.net.InetSocketAddress

import com.sun.net.httpserver.{HttpExchange, HttpHandler, HttpServer}
import models.{ManifestHistory, Package}
import org.junit.Assert._
import org.junit.{After, Test}
import play.libs.Json
import play.mvc.Result
import play.test.Helpers

import scala.collection.JavaConverters._

class ApiTest extends AppTest {
  /**
   * Kept mutable so the refresh test can switch the reply to a body that is not JSON.
   */
  var answer = """["pa", "pb", "pa", "old"]"""
  /**
   * Port 0 lets the operating system choose a free port, and settings reads that port back to
   * build packages.url.
   */
  val repo: HttpServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
  repo.createContext("/packages", new HttpHandler {
    def handle(x: HttpExchange): Unit = { val b = answer.getBytes; x.sendResponseHeaders(200, b.length); x.getResponseBody.write(b); x.close() }
  })
  repo.start()

  /**
   * deploy.command is set to true, the Unix command that exits with status 0, so the deployments
   * started here can succeed.
   */
  override def settings = Map("deploy.command" -> "true", "packages.url" -> s"http://localhost:${repo.getAddress.getPort}/packages")

  @After def stopRepo(): Unit = repo.stop(0)

  /**
   * Asserts a 200 status first, then parses the body and prints it again so that comparisons
   * ignore whitespace.
   */
  def json(r: Result): String = { assertEquals(200, r.status); Json.parse(body(r)).toString }

  /**
   * Twelve environments, Env-10 to Env-21, all match "nv-", but only Env-10 to Env-19 come back,
   * which shows a limit of ten in name order. "EU" finding web-Eu shows the match ignores case.
   */
  @Test def searchesAnswerAtMostTenNamesContainingTheQueryInAnyCase(): Unit = {
    for (i <- 10 to 21) env("Env-" + i)
    env("other"); hostclass("web-Eu", null); Package.getOrCreate("LibX")
    assertEquals((10 to 19).map("\"Env-" + _ + "\"").mkString("[", ",", "]"), json(get("/api/environment?query=nv-")))
    assertEquals("""["web-Eu"]""", json(get("/api/hostclasses?query=EU")))
    assertEquals("""["LibX"]""", json(get("/api/packages?query=ibx")))
  }

  /**
   * The stages were made as beta then alpha and come back as alpha, beta. The packages come back
   * sorted as well. The deployment log is split into one string per line. An unknown environment,
   * manifest version or deployment id each answer 404.
   */
  @Test def stagesReleasePreviewAndDeploymentLog(): Unit = {
    val e = env("e1")
    stage(e, "beta"); stage(e, "alpha")
    val m = release(e, "1.0", "b" -> "2", "a" -> "1")
    assertEquals("""["alpha","beta"]""", json(get("/api/e1/stages")))
    assertEquals("""{"version":"1.0","packages":[{"name":"a","version":"1"},{"name":"b","version":"2"}]}""", json(get("/api/e1/manifest?version=1.0")))
    val h = new ManifestHistory; h.setManifest(m); h.save()
    val d = new models.Deployment; d.setManifestHistory(h); d.setLog("h1: one\nh1: two\n"); d.save()
    assertEquals("""["h1: one","h1: two"]""", json(get("/api/deployLog/" + d.getId)))
    for (uri <- Seq("/api/none/stages", "/api/none/manifest?version=1.0", "/api/e1/manifest?version=2", "/api/deployLog/999"))
      assertEquals(uri, 404, get(uri).status)
  }

  def postJson(uri: String, body: String): Result =
    Helpers.route(app, request("POST", uri).bodyJson(Json.parse(body)))

  /**
   * Release 1.9 is followed by two updates, which give 1.10 and then 1.11, so the last number is
   * incremented rather than the string. Each update keeps the current packages and sets the posted
   * ones, leaving a=3, b=2, c=1. By the end, the first deployment's history has a finish time.
   */
  @Test def updatingPackageVersionsReleasesTheCurrentPackagesWithThemSetAndDeploys(): Unit = {
    val e = env("e1")
    val s = stage(e, "live", hostclass("hc", null, "h1"))
    release(e, "1.9", "a" -> "1", "b" -> "1")
    val first = Json.parse(body(postJson("/api/e1/live/packages", """{"b": "2"}"""))).get("deployment").asLong
    val second = Json.parse(body(postJson("/api/e1/live/packages", """{"a": "3", "c": "1"}"""))).get("deployment").asLong
    val current = ManifestHistory.getCurrentForStage(s)
    assertEquals(second, models.Deployment.getByManifestHistory(current).get(0).getId)
    val m = current.getManifest
    assertEquals("1.11", m.getVersion)
    assertEquals("tester", m.getCreatedBy)
    assertEquals(Map("a" -> "3", "b" -> "2", "c" -> "1"), m.getPackages.asScala.map(p => p.getPkg.getName -> p.getVersion).toMap)
    assertNotNull(models.Deployment.getById(first).getManifestHistory.getFinish)
    assertEquals(404, postJson("/api/e1/none/packages", "{}").status)
  }

  /**
   * The environment preview replaces the child's own config with the posted one, so d=4
   * disappears: {a:1,b:1,c:3}. The stage preview lays the posted config over the child and then
   * the parent: {a:5,b:2,d:4}. Unparsable input answers 400 with the parser message, and an
   * unknown id answers 404.
   */
  @Test def previewMergesThePostedConfigOverTheAncestors(): Unit = {
    val parent = env("p", config = "a = 1, b = 1")
    val child = env("c", parent, "b = 2, d = 4")
    val s = stage(child, "s")
    def preview(t: String, id: Long, config: String) = post("/api/config/preview", "type" -> t, "id" -> id.toString, "config" -> config)
    assertEquals("""{"a":1,"b":1,"c":3}""", json(preview("environment", child.getId, "c = 3")))
    assertEquals("""{"a":5,"b":2,"d":4}""", json(preview("stage", s.getId, "a = 5")))
    val bad = preview("stage", s.getId, "a = {")
    assertEquals(400, bad.status)
    assertTrue(body(bad).contains("expecting a close"))
    assertEquals(404, preview("stage", 999, "").status)
  }

  /**
   * The repository lists pa, pb, pa, old while old already exists, so only 2 packages are added. A
   * reply that is not JSON, or a stopped server, each produce an error flash.
   */
  @Test def refreshAddsTheMissingPackagesOrReportsAnUnreachableRepository(): Unit = {
    Package.getOrCreate("old")
    val r = get("/admin/refreshPackages")
    assertEquals("/admin", r.redirectLocation.get)
    assertEquals("Added 2 packages", r.flash.get("success"))
    assertEquals(List("old", "pa", "pb"), Package.getAll.asScala.map(_.getName).toList)
    answer = "<html>"
    assertNotNull(get("/admin/refreshPackages").flash.get("error"))
    repo.stop(0)
    assertTrue(get("/admin/refreshPackages").flash.get("error").contains("Connection refused"))
  }
}
