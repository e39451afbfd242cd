package object controllers {
  /** Play's form factory, from the running application's injector. */
  def formFactory: play.data.FormFactory = play.api.Play.current.injector.instanceOf(classOf[play.data.FormFactory])
}
