/*
 * Renders a form field as a ten-row, sixty-column textarea inside the toolstrap field layout, with
 * Play's input helper supplying the id, name and value. The render and f methods both pass the
 * field and arguments on to apply.
 */
package views.html

import play.api.data.Field
import play.api.templates.PlayMagic._
import play.core.j.PlayMagicForJava._
import play.twirl.api.TwirlFeatureImports._
import helper._

object tsinputArea extends _root_.play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,_root_.play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with _root_.play.twirl.api.Template2[Field,Array[(Symbol, Any)],play.twirl.api.HtmlFormat.Appendable] {

  def apply(field: Field, args: (Symbol,Any)*):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
// renders the input through the toolstrap field layout
implicit def implicitField = FieldConstructor(toolstrapFieldConstructor.f)

Seq[Any](format.raw("""

"""),format.raw("""
"""),_display_(input(field, args:_*) { (id, name, value, htmlArgs) =>
    // The arguments become a map so a '_class entry can be appended after the fixed classes, with
    // nothing added when absent.
    _display_(Seq[Any](format.raw("""
    """),_display_(defining(args.toMap) { argsMap => _display_(Seq[Any](format.raw("""
        """),_display_(defining(if(field.constraints.exists(_._1.equalsIgnoreCase("constraint.required"))) "required" else "") { required => _display_(Seq[Any](format.raw("""
                    """),format.raw("""<textarea class="form-control text-area """),_display_(argsMap.getOrElse('_class, "")),format.raw("""" rows="10" cols="60" name=""""),_display_(name),format.raw("""" id=""""),_display_(id),format.raw("""" """),_display_(toHtmlArgs(htmlArgs)),format.raw(""">"""),_display_(value),format.raw("""</textarea>
        """)))}),format.raw("""
    """)))}),format.raw("""
""")))}),format.raw("""
"""))
      }
    }
  }

  // Template2 passes the arguments as an array, which is spread into apply's varargs.
  def render(field:Field,args:Array[(Symbol, Any)]): play.twirl.api.HtmlFormat.Appendable = apply(field,args:_*)

  def f:((Field,Array[(Symbol, Any)]) => play.twirl.api.HtmlFormat.Appendable) = (field,args) => apply(field,args:_*)

  def ref: this.type = this

}
