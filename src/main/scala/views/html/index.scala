/*
 * Renders the home page: a logo, then three columns listing environments, hostclasses and bundles,
 * each headed by a "New" button that links to that kind's create route. Callers pass the three
 * lists to apply, or to render or f, which forward to it unchanged. The page body is wrapped in
 * the main layout with the title "Main". A column shows "None" when its list is empty, and
 * otherwise a bullet list of names. Environment and hostclass names link to their detail routes,
 * keyed by name, while bundle names are plain text. No state is kept between calls.
 */
package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import play.api.templates.PlayMagic._
import models._
import controllers._
import java.util._
import scala.collection.JavaConversions._
import scala.collection.JavaConverters._
import play.core.j.PlayMagicForJava._
import play.mvc.Http.Context.Implicit._

/**
 * Template3 fixes the argument types and their order, and HtmlFormat makes every value passed to
 * _display_ become escaped HTML, so names with markup characters show as text.
 */
object index extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template3[List[Environment],List[Bundle],List[Hostclass],play.twirl.api.HtmlFormat.Appendable] {

  /**
   * The arguments arrive as environments, bundles, hostclasses, but the columns appear as
   * environments, hostclasses, bundles, so swapping the two later arguments at a call site gives a
   * type error, not a silent swap. List here is java.util.List, because of the java.util._ import.
   */
  def apply/*1.2*/(environments: List[Environment], bundles: List[Bundle], hostclasses: List[Hostclass]):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {


// The for loops below run over java.util.List through the imported JavaConversions implicits, and
// isEmpty() is the Java method. For example, an empty hostclasses list with two environments gives
// a "None" paragraph in the middle column and a two-item list in the left one.
Seq[Any](format.raw/*1.97*/("""
"""),_display_(/*3.2*/main("Main", true)/*3.20*/ {_display_(Seq[Any](format.raw/*3.22*/("""
    """),format.raw/*4.5*/("""<div class="row">
        <img class="center" src="assets/images/logo_large.png"/>
    </div>
    <br>
    <div class="row">
        <div class="col-md-4">
                <img class="inline" src="assets/images/arrowhead.png"/>
                <h5 class="inline">Your Environments</h5>
                <a href=""""),_display_(/*12.27*/routes/*12.33*/.Environment.newEnvironment()),format.raw/*12.61*/(""""><span class="btn btn-primary btn-xs">New</span></a>
            """),_display_(/*13.14*/if(environments.isEmpty())/*13.40*/ {_display_(Seq[Any](format.raw/*13.42*/("""
                """),format.raw/*14.17*/("""<p class="italics">None</p>
            """)))}/*15.15*/else/*15.20*/{_display_(Seq[Any](format.raw/*15.21*/("""
                """),format.raw/*16.17*/("""<ul>
                    """),_display_(/*17.22*/for(env <- environments) yield /*17.46*/ {_display_(Seq[Any](format.raw/*17.48*/("""
                        """),format.raw/*18.25*/("""<li><a href=""""),_display_(/*18.38*/routes/*18.44*/.Environment.detail(env.getName)),format.raw/*18.76*/("""">"""),_display_(/*18.79*/env/*18.82*/.getName),format.raw/*18.90*/("""</a></li>
                    """)))}),format.raw/*19.22*/("""
                """),format.raw/*20.17*/("""</ul>
            """)))}),format.raw/*21.14*/("""
        """),format.raw/*22.9*/("""</div>
        <div class="col-md-4">
                <img class="inline" src="assets/images/arrowhead.png"/>
                <h5 class="inline">Your Hostclasses</h5>
                <a href=""""),_display_(/*26.27*/routes/*26.33*/.Hostclass.newHostclass()),format.raw/*26.58*/(""""><span class="btn btn-primary btn-xs">New</span></a>
            """),_display_(/*27.14*/if(hostclasses.isEmpty())/*27.39*/ {_display_(Seq[Any](format.raw/*27.41*/("""
                """),format.raw/*28.17*/("""<p class="italics">None</p>
            """)))}/*29.15*/else/*29.20*/{_display_(Seq[Any](format.raw/*29.21*/("""
                """),format.raw/*30.17*/("""<ul>
                """),_display_(/*31.18*/for(hostclass <- hostclasses) yield /*31.47*/ {_display_(Seq[Any](format.raw/*31.49*/("""
                    """),format.raw/*32.21*/("""<li><a href=""""),_display_(/*32.34*/routes/*32.40*/.Hostclass.detail(hostclass.getName)),format.raw/*32.76*/("""">"""),_display_(/*32.79*/hostclass/*32.88*/.getName),format.raw/*32.96*/("""</a></li>
                """)))}),format.raw/*33.18*/("""
                """),format.raw/*34.17*/("""</ul>
            """)))}),format.raw/*35.14*/("""
        """),format.raw/*36.9*/("""</div>
        <div class="col-md-4">
                <img class="inline" src="assets/images/arrowhead.png"/>
                <h5 class="inline">Your Bundles</h5>
                <a href=""""),_display_(/*40.27*/routes/*40.33*/.Bundle.newBundle()),format.raw/*40.52*/(""""><span class="btn btn-primary btn-xs">New</span></a>
            """),_display_(/*41.14*/if(bundles.isEmpty())/*41.35*/ {_display_(Seq[Any](format.raw/*41.37*/("""
                """),format.raw/*42.17*/("""<p class="italics">None</p>
            """)))}/*43.15*/else/*43.20*/{_display_(Seq[Any](format.raw/*43.21*/("""
                """),format.raw/*44.17*/("""<ul>
                """),_display_(/*45.18*/for(bundle <- bundles) yield /*45.41*/ {_display_(Seq[Any](format.raw/*45.43*/("""
                    """),format.raw/*46.21*/("""<li>"""),_display_(/*46.26*/bundle/*46.32*/.getName),format.raw/*46.40*/("""</li>
                """)))}),format.raw/*47.18*/("""
                """),format.raw/*48.17*/("""</ul>
            """)))}),format.raw/*49.14*/("""
        """),format.raw/*50.9*/("""</div>
    </div>
""")))}),format.raw/*52.2*/("""
"""))
      }
    }
  }

  // Forwards to apply with the same arguments, giving callers that expect render an identical
  // result.
  def render(environments:List[Environment],bundles:List[Bundle],hostclasses:List[Hostclass]): play.twirl.api.HtmlFormat.Appendable = apply(environments,bundles,hostclasses)

  // Exposes the template as a three-argument function value, for example to pass it where a
  // function is expected; each call still goes through apply.
  def f:((List[Environment],List[Bundle],List[Hostclass]) => play.twirl.api.HtmlFormat.Appendable) = (environments,bundles,hostclasses) => apply(environments,bundles,hostclasses)

  // Returns this singleton itself, typed as its own type.
  def ref: this.type = this

}
