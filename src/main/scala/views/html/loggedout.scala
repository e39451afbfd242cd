/*
 * Renders a fixed logged-out page by placing a block of nested vertical-alignment divs, holding a
 * title and subtitle, inside the main layout titled "LoggedOut". The render and f members both
 * delegate to apply.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import play.api.templates.PlayMagic._
import scala.collection.JavaConversions._
import scala.collection.JavaConverters._
import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._

/**
 * Takes no arguments, so every call renders identical output.
 */
object loggedout extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template0[play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The centred markup is main's body block; raw fragments are written as-is, without HTML
   * escaping.
   */
  def apply():play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// Passes false as main's second argument, where index passes true.
Seq[Any](format.raw/*1.2*/("""
"""),_display_(/*2.2*/main("LoggedOut", false)/*2.26*/ {_display_(Seq[Any](format.raw/*2.28*/("""
    """),format.raw/*3.5*/("""<div class="verticalalign-outer">
        <div class="verticalalign-middle">
            <div class="verticalalign-inner">
                <div class="largetitle">Logged Out</div>
                <div class="largesubtitle">See You Soon!</div>
            </div>
        </div>
    </div>
""")))}),format.raw/*11.2*/("""
"""))
      }
    }
  }

  // Meets the Template0 contract by delegating to apply.
  def render(): play.twirl.api.HtmlFormat.Appendable = apply()

  // Exposes apply as a function value.
  def f:(() => play.twirl.api.HtmlFormat.Appendable) = () => apply()

  // Returns the singleton itself, typed as this object.
  def ref: this.type = this

}
