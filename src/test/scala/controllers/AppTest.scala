/*
 * Base class for the controller tests. Its helpers save model rows directly and route fake
 * requests that are signed in as user tester.
 */
package controllers

import models._
import org.junit.{After, Before}
import play.mvc.{Http, Result}
import play.test.Helpers
import scala.collection.JavaConverters._

/** Runs each test against a started application with an in-memory database. */
abstract class AppTest {
  var app: play.Application = _

  /**
   * Extra configuration that subclasses override.
   */
  def settings: Map[String, AnyRef] = Map()

  @Before def startApp(): Unit = {
    // settings are appended after the in-memory database entries, so a key given in both takes its
    // value from settings.
    app = Helpers.fakeApplication((Helpers.inMemoryDatabase().asScala ++ settings).asJava)
    Helpers.start(app)
  }

  @After def stopApp(): Unit = Helpers.stop(app)

  /**
   * Every request carries the session user tester, so it passes sign-in, and records created
   * through it show tester as their creator.
   */
  def request(method: String, uri: String): Http.RequestBuilder = Helpers.fakeRequest(method, uri).session("user", "tester")

  def get(uri: String): Result = Helpers.route(app, request("GET", uri))

  /** POSTs a form; a field given more than once is sent with each of its values. */
  def post(uri: String, fields: (String, String)*): Result = Helpers.route(app, request("POST", uri)
    .bodyFormArrayValues(fields.groupBy(_._1).map { case (k, vs) => k -> vs.map(_._2).toArray }.asJava))

  def body(result: Result): String = Helpers.contentAsString(result)

  def owner(name: String): Owner = { val o = new Owner; o.setOrgName(name); o.save(); o }

  /**
   * parent and config default to null, meaning a top-level environment with no config of its own.
   */
  def env(name: String, parent: models.Environment = null, config: String = null): models.Environment = {
    val e = new models.Environment; e.setName(name); e.setParent(parent); e.setConfig(config)
    // Every environment is given owner acme, which is created the first time it is needed.
    e.setOwner(Option(Owner.getByOrgName("acme")).getOrElse(owner("acme"))); e.save(); e
  }

  def hostclass(name: String, parent: models.Hostclass, hosts: String*): models.Hostclass = {
    val hc = new models.Hostclass; hc.setName(name); hc.setParent(parent); hc.save()
    // Each host name becomes a Host row attached to the new hostclass.
    for (h <- hosts) { val host = new Host; host.setName(h); host.setHostclass(hc); host.save() }
    hc
  }

  def stage(e: models.Environment, name: String, hostclasses: models.Hostclass*): models.Stage = {
    val s = new models.Stage; s.setName(name); s.setEnvironment(e); s.setHostclasses(hostclasses.asJava); s.save(); s
  }

  /** A release of e with the given name -> version packages. */
  def release(e: models.Environment, version: String, packages: (String, String)*): Manifest =
    // The packages go in as a map, so a repeated package name keeps only its last version.
    e.createRelease(version, packages.toMap.asJava, "tester")
}
