/*
 * Renders a Play form Field as a text input with class form-control, wrapped by the toolstrap
 * field constructor. The apply method builds the markup through the input helper, while render and
 * f forward an args array to apply as varargs.
 */
package views.html

import play.api.templates.PlayMagic._
import play.core.j.PlayMagicForJava._
import play.twirl.api.TwirlFeatureImports._
import play.api.data._
import views.html.helper._

object tsinputText extends _root_.play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,_root_.play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with _root_.play.twirl.api.Template2[Field,Array[(Symbol, Any)],play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The args are turned into a map only to read '_label for the placeholder; because Map apply
   * throws on a missing key, callers must pass '_label.
   */
  def apply/*1.2*/(field: Field, args: (Symbol, Any)*):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
// renders the field through the toolstrap field constructor
implicit def implicitField = { FieldConstructor(toolstrapFieldConstructor.f) }

// The class gains " required" only when some constraint is named constraint.required, ignoring
// case, so "form-control" becomes "form-control required".
Seq[Any](format.raw/*1.35*/("""

"""),format.raw/*4.1*/("""
"""),_display_(/*5.2*/input(field, args:_*) { (id, name, value, filteredArgs) => _display_(Seq[Any](format.raw("""
    """),_display_(defining(args.toMap) { argsMap => _display_(Seq[Any](format.raw/*6.10*/("""
        """),_display_(defining(if (field.constraints.exists( (x) => {x._1.equalsIgnoreCase("constraint.required")})) " required" else "") { required => _display_(Seq[Any](format.raw/*7.166*/("""
            """),format.raw/*8.13*/("""<input type="text" class="form-control"""),_display_(/*8.52*/required),format.raw/*8.60*/("""" placeholder=""""),_display_(/*8.76*/argsMap('_label)),format.raw/*8.92*/("""" value=""""),_display_(/*8.102*/value),format.raw/*8.107*/("""" name=""""),_display_(/*8.116*/name),format.raw/*8.120*/("""" id=""""),_display_(/*8.127*/id),format.raw/*8.129*/("""" """),_display_(/*8.132*/toHtmlArgs(filteredArgs)),format.raw/*8.156*/(""">
        """))) }),format.raw/*9.10*/("""
    """))) }),format.raw("""
"""))) }),format.raw("""
"""))
      }
    }
  }

  def render(field:Field,args:Array[(Symbol, Any)]): play.twirl.api.HtmlFormat.Appendable = apply(field,args:_*)

  // Exposes apply as a function value, so the template can be passed wherever such a function is
  // expected.
  def f:((Field,Array[(Symbol, Any)]) => play.twirl.api.HtmlFormat.Appendable) = (field,args) => apply(field,args:_*)

  // Returns this same singleton.
  def ref: this.type = this

}
