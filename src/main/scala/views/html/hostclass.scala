package views.html

import play.twirl.api._

import models._
import controllers._
import forms.AddHostToHostclass
import play.core.j.PlayMagicForJava._
import play.data._

object hostclass extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template2[Hostclass,Form[AddHostToHostclass],play.twirl.api.HtmlFormat.Appendable] {

  def apply(hostclass: Hostclass, hForm: Form[AddHostToHostclass]):play.twirl.api.HtmlFormat.Appendable = {
    // Adds every ancestor of hc to ancestors, nearest parent first
    def getAncestors(ancestors: java.util.List[Hostclass], hc: Hostclass): java.util.List[Hostclass] = {
      if (hc.getParent == null) ancestors
      else {
        ancestors.add(hc.getParent)
        getAncestors(ancestors, hc.getParent)
      }
    }

    _display_(Seq[Any](format.raw("""
"""),_display_(main(hostclass.getName, true) {_display_(Seq[Any](format.raw("""
    """),format.raw("""<h3>Hostclass: """),_display_(hostclass.getName),format.raw("""</h3>
    """),_display_(if(hostclass.getParent != null) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<h5>Child of <a href=""""),_display_(routes.Hostclass.detail(hostclass.getParent.getName)),format.raw("""">"""),_display_(hostclass.getParent.getName),format.raw("""</a></h5>
        <br>
    """)))}),format.raw("""
    """),format.raw("""<h5>Child hostclasses</h5>
    """),_display_(if(hostclass.getChildren.nonEmpty) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<ul class="unpadded">
            """),_display_(for(child <- hostclass.getChildren) yield {_display_(Seq[Any](format.raw("""
                """),format.raw("""<li><a href=""""),_display_(routes.Hostclass.detail(child.getName)),format.raw("""">"""),_display_(child.getName),format.raw("""</a></li>
            """)))}),format.raw("""
        """),format.raw("""</ul>
    """)))} else {_display_(Seq[Any](format.raw("""
        """),format.raw("""<p class="unpadded italics">None</p>
    """)))}),format.raw("""
    """),format.raw("""<div><a href=""""),_display_(routes.Hostclass.newHostclass(hostclass.getName)),format.raw("""">Create child hostclass</a></div>
    <br>
    <h5>Hosts</h5>
    """),_display_(if(hostclass.getHosts.nonEmpty) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<ul class="unpadded">
        """),_display_(for(host <- hostclass.getHosts) yield {_display_(Seq[Any](format.raw("""
            """),format.raw("""<li>"""),_display_(host.getName),format.raw("""</li>
        """)))}),format.raw("""
        """),format.raw("""</ul>
    """)))} else {_display_(Seq[Any](format.raw("""
        """),format.raw("""<p class="unpadded italics">None</p>
    """)))}),format.raw("""
    """),_display_(helper.form(routes.Hostclass.addHost(hostclass.getName)) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<input type="text" id="h_input" name="host">
        <input type="submit" name="submit" class="btn btn-primary btn-sm" value="Add">
    """)))}),format.raw("""
    """),format.raw("""<h5>Environment-Stages</h5>
    """),format.raw("""
    """),_display_(for(hc <- getAncestors(new java.util.ArrayList[Hostclass](), hostclass)) yield <li>{hc.getName}</li>),format.raw("""
    """),_display_(if(hostclass.getStages != null && hostclass.getStages.nonEmpty) {_display_(Seq[Any](format.raw("""
        """),format.raw("""<ul class="unpadded">
        """),_display_(for(stage <- hostclass.getStages) yield {_display_(Seq[Any](format.raw("""
            """),format.raw("""<li>
                <a href=""""),_display_(routes.Environment.detail(stage.getEnvironment.getName)),format.raw("""">"""),_display_(stage.getEnvironment.getName),format.raw("""</a>
                :
                <a href=""""),_display_(routes.Stage.detail(stage.getEnvironment.getName, stage.getName)),format.raw("""">"""),_display_(stage.getName),format.raw("""</a>
            </li>
        """)))}),format.raw("""
        """),format.raw("""</ul>
    """)))} else {_display_(Seq[Any](format.raw("""
        """),format.raw("""<p class="unpadded italics">None</p>
    """)))}),format.raw("""
""")))}),format.raw("""
""")))
  }

  def render(hostclass:Hostclass,hForm:Form[AddHostToHostclass]): play.twirl.api.HtmlFormat.Appendable = apply(hostclass,hForm)

  def f:((Hostclass,Form[AddHostToHostclass]) => play.twirl.api.HtmlFormat.Appendable) = (hostclass,hForm) => apply(hostclass,hForm)

  def ref: this.type = this

}
