/*
 * Renders the new-bundle page inside main. It holds a form posting to Bundle.create, with one name
 * input that shows the errors the controller added, and a submit button.
 */
package views.html

import helper._
import controllers.routes
import play.twirl.api._
import play.twirl.api.TwirlFeatureImports._
import play.core.j.PlayMagicForJava._
import play.data.DynamicForm

object newBundle extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[DynamicForm,play.twirl.api.HtmlFormat.Appendable] {

  def apply(form: DynamicForm):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
        import play.core.j.PlayFormsMagicForJava._
        // tsinputText below picks up this implicit, so the field is drawn by
        // toolstrapFieldConstructor with its label and errors.
        implicit def implicitField: FieldConstructor = views.html.helper.FieldConstructor(toolstrapFieldConstructor.f)

        // loggedIn is always true here, so the layout shows the log-out link.
        Seq(format.raw("""
"""),_display_(main("New Bundle", loggedIn = true) {_display_(Seq(format.raw("""
    <h3>Create a new bundle</h3>
    <div class="col-md-4">
        """),_display_(helper.form(routes.Bundle.create()) {_display_(Seq(format.raw("""
            """),_display_(tsinputText(form("name"), '_label -> "Name")),format.raw("""
            <input type="submit" name="submit" class="btn btn-primary" value="Create">
        """)))}),format.raw("""
    </div>
""")))}),format.raw("""
"""))}
    }
  }

  /**
   * render is the single-argument entry point of Template1, the same as apply.
   */
  def render(form:DynamicForm): play.twirl.api.HtmlFormat.Appendable = apply(form)

  def f:((DynamicForm) => play.twirl.api.HtmlFormat.Appendable) = (form) => apply(form)

  def ref: this.type = this

}
