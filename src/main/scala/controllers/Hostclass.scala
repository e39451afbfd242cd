/*
 * Handles hostclass pages: creation with an optional parent, a detail page, and assigning hosts.
 * The parent name goes from newHostclass's query into the form so create can check it. addHost
 * creates a host of the posted name when none exists, and then sets its hostclass to this one.
 */
package controllers

import forms.AddHostToHostclass
import models.Host
import play.mvc.{Controller, Result, Security}
import play.mvc.Results._

@Security.Authenticated(classOf[Secured])
object Hostclass extends Controller {
  def newHostclass(parent: String): Result = {
    val form = formFactory.form()
    // A parent from the query is bound into the form so the template writes it as a hidden field;
    // without one the form is empty.
    ok(views.html.newHostclass(if (parent == null) form else form.bind(java.util.Collections.singletonMap("parent", parent))))
  }

  def create(): Result = {
    val form = formFactory.form().bindFromRequest()
    val (name, parentName) = (form.get("name"), form.get("parent"))
    // Without a parent field the hostclass becomes a root with a null parent. A named parent that
    // does not exist is caught by the checks below.
    val parent = if (parentName == null) null else models.Hostclass.getByName(parentName)
    if (name == null || name.isEmpty) badRequest(views.html.newHostclass(form.withError("name", "Name is required")))
    else if (models.Hostclass.getByName(name) != null) badRequest(views.html.newHostclass(form.withError("name", s"Hostclass $name already exists")))
    else if (parentName != null && parent == null) badRequest(views.html.newHostclass(form.withError("parent", s"No hostclass $parentName")))
    else {
      val hc = new models.Hostclass; hc.setName(name); hc.setParent(parent); hc.save()
      redirect(routes.Hostclass.detail(name))
    }
  }

  def detail(name: String): Result = Option(models.Hostclass.getByName(name)) match {
    case Some(hc) => ok(views.html.hostclass(hc, formFactory.form(classOf[AddHostToHostclass])))
    case None => notFound(s"No hostclass $name")
  }

  def addHost(hostclassName: String): Result = {
    val hc = models.Hostclass.getByName(hostclassName)
    if (hc == null) return notFound(s"No hostclass $hostclassName")
    val form = formFactory.form(classOf[AddHostToHostclass]).bindFromRequest()
    // The error goes to the flash rather than a rerendered form, because the detail page is
    // reached again through the redirect.
    if (form.hasErrors) Controller.flash("error", "Host is required")
    else {
      // An existing host is moved from whatever hostclass it had; save inserts a new host or
      // updates an existing one.
      val host = Option(Host.getByName(form.get.getHost)).getOrElse { val h = new Host; h.setName(form.get.getHost); h }
      host.setHostclass(hc); host.save()
    }
    redirect(routes.Hostclass.detail(hostclassName))
  }
}
