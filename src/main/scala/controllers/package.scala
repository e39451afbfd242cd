package object controllers {
  /** Play's form factory, from the running application's injector. */
  def formFactory: play.data.FormFactory = play.api.Play.current.injector.instanceOf(classOf[play.data.FormFactory])

  /** The config form of an environment or stage, filled with its config, id and version. */
  def configForm(config: String, id: Long, version: Long): play.data.Form[forms.ConfigForm] = {
    val form = new forms.ConfigForm
    form.setConfig(config); form.setId(id); form.setVersion(version)
    formFactory.form(classOf[forms.ConfigForm]).fill(form)
  }

  /** The application's settings, from the same injector. */
  def config: com.typesafe.config.Config = play.api.Play.current.injector.instanceOf(classOf[com.typesafe.config.Config])

  /** Play's HTTP client, from the same injector. */
  def ws: play.libs.ws.WSClient = play.api.Play.current.injector.instanceOf(classOf[play.libs.ws.WSClient])
}
