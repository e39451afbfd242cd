/*
 * Renders the new-hostclass page inside main. It holds a form posting to Hostclass.create with a
 * name input and, when a parent is set, a hidden parent field. The parent's errors are drawn as
 * alerts beside that field, since a hidden input shows none of its own.
 */
package views.html

import helper._
import controllers.routes
import play.twirl.api._
import play.twirl.api.TwirlFeatureImports._
import play.core.j.PlayMagicForJava._
import play.data.DynamicForm

object newHostclass extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[DynamicForm,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The hidden "parent" input, and any error of it, is written only when the form holds a parent value.
   */
  def apply(form: DynamicForm):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
        import play.core.j.PlayFormsMagicForJava._
        // tsinputText draws the name field through this implicit toolstrapFieldConstructor.
        implicit def implicitField: FieldConstructor = views.html.helper.FieldConstructor(toolstrapFieldConstructor.f)

        // The parent passes back through the hidden input, so a form rerendered after an error
        // keeps it, and an error such as an unknown parent is listed with it.
        Seq(format.raw("""
"""),_display_(main("New Hostclass", loggedIn = true) {_display_(Seq(format.raw("""
    <h3>Create a new hostclass</h3>
    <div class="col-md-4">
        """),_display_(helper.form(routes.Hostclass.create()) {_display_(Seq(format.raw("""
            """),_display_(tsinputText(form("name"), '_label -> "Name")),format.raw("""
            """),_display_(if(form("parent").getValue.isPresent) {_display_(Seq(format.raw("""
                <input type="hidden" name="parent" value=""""),_display_(form("parent").getValue.get()),format.raw("""">
                """),_display_(for(error <- form("parent").errors) yield {_display_(Seq(format.raw("""
                <div class="alert alert-danger" role="alert">"""),_display_(error.message),format.raw("""</div>
                """)))}),format.raw("""
            """)))}),format.raw("""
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
