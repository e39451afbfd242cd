package object controllers {
  /** Play's form factory, from the running application's injector. */
  def formFactory: play.data.FormFactory = play.api.Play.current.injector.instanceOf(classOf[play.data.FormFactory])

  /** The application's settings, from the same injector. */
  def config: com.typesafe.config.Config = play.api.Play.current.injector.instanceOf(classOf[com.typesafe.config.Config])

  /** Play's HTTP client, from the same injector. */
  def ws: play.libs.ws.WSClient = play.api.Play.current.injector.instanceOf(classOf[play.libs.ws.WSClient])
}
