package controllers

import org.junit.{After, Before}
import play.mvc.{Http, Result}
import play.test.Helpers
import scala.collection.JavaConverters._

/** Runs each test against a started application with an in-memory database. */
abstract class AppTest {
  var app: play.Application = _

  def settings: Map[String, AnyRef] = Map()

  @Before def startApp(): Unit = {
    app = Helpers.fakeApplication((Helpers.inMemoryDatabase().asScala ++ settings).asJava)
    Helpers.start(app)
  }

  @After def stopApp(): Unit = Helpers.stop(app)

  def request(method: String, uri: String): Http.RequestBuilder = Helpers.fakeRequest(method, uri).session("user", "tester")

  def get(uri: String): Result = Helpers.route(app, request("GET", uri))

  /** POSTs a form; a field given more than once is sent with each of its values. */
  def post(uri: String, fields: (String, String)*): Result = Helpers.route(app, request("POST", uri)
    .bodyFormArrayValues(fields.groupBy(_._1).map { case (k, vs) => k -> vs.map(_._2).toArray }.asJava))

  def body(result: Result): String = Helpers.contentAsString(result)
}
