/*
 * Renders one form field for Play's form helpers as a Bootstrap-style form-group holding a label,
 * the input and any error messages. stageDeployPrep wraps this object's f in its implicit
 * FieldConstructor, so the manifest select on that page is drawn through apply.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import play.core.j.PlayFormsMagicForJava._

import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._
/*
 *  Field Constructor
 */
object toolstrapFieldConstructor extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[helper.FieldElements,play.twirl.api.HtmlFormat.Appendable] {

  /*
 * This template is called by the 'helper' package to render a field.
 */
  def apply(elements: helper.FieldElements):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// The has-error class follows elements.hasErrors, while the alert checks elements.errors on its
// own. Errors Required and Too short print as "Required, Too short", and an empty list prints no
// alert.
Seq[Any](format.raw("""



"""),format.raw("""<div class="form-group """),_display_(if(elements.hasErrors){_display_(Seq[Any](format.raw("""has-error""")))}),format.raw("""">
    <label for=""""),_display_(elements.id),format.raw("""">"""),_display_(elements.label),format.raw("""</label>
    """),_display_(elements.input),format.raw("""
    """),_display_(if(elements.errors.nonEmpty){_display_(Seq[Any](format.raw("""
        """),format.raw("""<div class="alert alert-danger" role="alert">"""),_display_(elements.errors.mkString(", ")),format.raw("""</div>
    """)))}),format.raw("""
"""),format.raw("""</div>
"""))}
    }
  }

  def render(elements:helper.FieldElements): play.twirl.api.HtmlFormat.Appendable = apply(elements)

  // This is the function that stageDeployPrep hands to FieldConstructor.
  def f:((helper.FieldElements) => play.twirl.api.HtmlFormat.Appendable) = (elements) => apply(elements)

  def ref: this.type = this

}
