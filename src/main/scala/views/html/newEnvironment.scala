/*
 * Renders the page for creating a new environment: a form that posts to
 * routes.Environment.create() with a name text field, an owner dropdown built from orgs, an
 * environment-type dropdown built from envTypes, and a hidden parent field when the bound form
 * holds one. The apply method builds this markup inside the main layout, with loggedIn set to
 * true. The render, f and ref members only forward to apply or return this object.
 */
package views.html

import helper._
import models._
import controllers.routes
import play.twirl.api._
import play.twirl.api.TwirlFeatureImports._
import play.core.j.PlayMagicForJava._
import play.data.Form
import forms.NewEnvironment
import java.util.List

object newEnvironment extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template3[Form[NewEnvironment],List[Owner],List[EnvironmentType],play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The form is the bound NewEnvironment form, so its field values decide which options start
   * selected and whether a parent is passed along.
   */
  def apply/*1.2*/(form: Form[NewEnvironment], orgs: List[Owner], envTypes: List[EnvironmentType]):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
        import play.core.j.PlayFormsMagicForJava._
        // Declared implicit so the labelled input helpers below pick up this field constructor
        // without it being passed to each call.
        implicit def implicitField: FieldConstructor = views.html.helper.FieldConstructor(toolstrapFieldConstructor.f)

        // Same selection rule as the owner list, except the type's name serves as the key, the
        // submitted value and the visible label.
        Seq(format.raw/*1.65*/("""
"""),format.raw/*4.1*/("""
"""),_display_(/*5.2*/main("New Environment", loggedIn = true)/*5.40*/ {_display_(Seq(format.raw/*5.42*/("""
    """),format.raw/*6.5*/("""<h3>Create a new environment</h3>
    <div class="col-md-4">
        """),_display_(/*8.10*/helper.form(routes.Environment.create())/*8.43*/ {_display_(Seq(format.raw/*8.45*/("""
            """),_display_(/*9.14*/tsinputText(form("name"), '_label -> "Name")),format.raw/*9.57*/("""
            """),_display_(/*10.14*/input(form("owner"), '_label -> "Owner")/*10.54*/ { (id, name, value, args) =>_display_(Seq(format.raw/*10.82*/("""
                """),format.raw/*11.17*/("""<select class="form-control" name=""""),_display_(/*11.53*/name),format.raw/*11.57*/("""" id=""""),_display_(/*11.64*/id),format.raw/*11.66*/("""">
                    """),_display_(/*12.22*/for(org <- orgs) yield /*12.38*/ {_display_(Seq(format.raw/*12.40*/("""
                        """),_display_(/*13.26*/defining(if(org.getId.toString == value.orNull) "selected" else "")/*13.94*/ { selected =>_display_(Seq(format.raw/*13.108*/("""
                            """),format.raw/*14.29*/("""<option """),_display_(/*14.38*/selected),format.raw/*14.46*/(""" """),format.raw/*14.47*/("""value=""""),_display_(/*14.54*/org/*14.57*/.getId),format.raw/*14.63*/("""">"""),_display_(/*14.66*/org/*14.69*/.getOrgName),format.raw/*14.80*/("""</option>
                        """)))}),format.raw/*15.26*/("""
                    """)))}),format.raw/*16.22*/("""
                """),format.raw/*17.17*/("""</select>
            """)))}),format.raw/*18.14*/("""
            """),_display_(/*19.14*/input(form("envType"), '_label -> "Environment Type")/*19.67*/ { (id, name, value, args) =>_display_(Seq(format.raw/*19.95*/("""
                """),format.raw/*20.17*/("""<select class="form-control" name=""""),_display_(/*20.53*/name),format.raw/*20.57*/("""" id=""""),_display_(/*20.64*/id),format.raw/*20.66*/("""">
                    """),_display_(/*21.22*/for(envType <- envTypes) yield /*21.46*/{_display_(Seq(format.raw/*21.47*/("""
                        """),_display_(/*22.26*/defining(if(envType.name == value.orNull) "selected" else "")/*22.88*/ { selected =>_display_(Seq(format.raw/*22.102*/("""
                            """),format.raw/*23.29*/("""<option """),_display_(/*23.38*/selected),format.raw/*23.46*/(""" """),format.raw/*23.47*/("""value=""""),_display_(/*23.54*/envType/*23.61*/.name),format.raw/*23.66*/("""">"""),_display_(/*23.69*/envType/*23.76*/.name),format.raw/*23.81*/("""</option>
                        """)))}),format.raw/*24.26*/("""
                    """)))}),format.raw/*25.22*/("""
                """),format.raw/*26.17*/("""</select>
            """)))}),format.raw/*27.14*/("""
            """),_display_(/*28.14*/if(form("parent").getValue.isPresent)/*28.51*/ {_display_(Seq(format.raw/*28.53*/("""
                """),format.raw/*29.17*/("""<input type="hidden" name="parent" value=""""),_display_(/*29.59*/form("parent")/*29.73*/.getValue.get()),format.raw/*29.87*/("""">
            """)))}),format.raw/*30.14*/("""
            """),format.raw/*31.13*/("""<input type="submit" name="submit" class="btn btn-primary" value="Add">
        """)))}),format.raw/*32.10*/("""
    """),format.raw/*33.5*/("""</div>
""")))}),format.raw("""
"""))}
    }
  }

  /**
   * Gives the same result as apply for the same three arguments.
   */
  def render(form:Form[NewEnvironment],orgs:List[Owner],envTypes:List[EnvironmentType]): play.twirl.api.HtmlFormat.Appendable = apply(form,orgs,envTypes)

  /**
   * Exposes apply as a three-argument function value, so the template can be passed around like
   * any other function.
   */
  def f:((Form[NewEnvironment],List[Owner],List[EnvironmentType]) => play.twirl.api.HtmlFormat.Appendable) = (form,orgs,envTypes) => apply(form,orgs,envTypes)

  def ref: this.type = this

}
