/*
 * Builds Play `Call` values, each an HTTP method paired with a URL, for every routed controller
 * action, so links and redirects come from these methods rather than from hand-written paths. Each
 * class takes a by-name `_prefix`, which is re-evaluated on every method call, and joins it to a
 * fixed route path through `_defaultPrefix`. Path parameters go through `PathBindable.unbind`,
 * wrapped in `dynamicString` in every class but `ReverseAssets`. Query parameters go through
 * `QueryStringBindable.unbind` and `queryString`. The classes share no state and need no call
 * order; each result depends only on the current prefix and the arguments.
 */
package controllers {

  import play.api.mvc.Call

  /**
   * Reverse routes for static files. Unlike the other classes, the `file` argument is not wrapped
   * in `dynamicString`, so it is appended exactly as `unbind` returns it.
   */
  class ReverseAssets(_prefix: => String) {
    /**
     * Adds a separator only when the prefix lacks a trailing slash, so the join never doubles the
     * slash. For example, prefix "/" gives "", so the URL is "/assets/...". Prefix "/app" gives
     * "/", so the URL is "/app/assets/...". Because `_prefix` is by-name, the check reruns on
     * every call.
     */
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * With prefix "/", at("css/site.css") yields GET "/assets/css/site.css".
     */
    def at(file:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "assets/" + implicitly[play.api.mvc.PathBindable[String]].unbind("file", file))
    }
  
    /**
     * Same as `at` except for the "versionedAssets/" segment.
     */
    def versioned(file:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "versionedAssets/" + implicitly[play.api.mvc.PathBindable[String]].unbind("file", file))
    }
  
  }

  class ReverseAuthentication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * The empty-string default means "no redirect". `queryString` receives None and adds nothing,
     * so auth() gives "/auth". A value gives "/auth?redirect_url=..." with the value encoded by
     * the query-string binder.
     */
    def auth(redirect_url:String = ""): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "auth" + play.core.routing.queryString(List(if(redirect_url == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("redirect_url", redirect_url)))))
    }
  
    def logout(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "logout")
    }
  
    /**
     * `code` and `state` are each dropped on their own when empty. For example, finishAuth(state =
     * "s") gives "/authComplete?state=s". When both are empty the URL is plain "/authComplete".
     */
    def finishAuth(code:String = "", state:String = ""): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "authComplete" + play.core.routing.queryString(List(if(code == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("code", code)), if(state == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("state", state)))))
    }
  
  }

  class ReverseBundle(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * `newBundle` and `create` share the path "bundle/new" and differ only by GET versus POST.
     */
    def newBundle(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "bundle/new")
    }
  
    def create(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "bundle/new")
    }
  
  }

  class ReverseEnvironment(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * Same path as `prepareRelease`, but with POST. Callers choose between the two by method, not
     * by URL.
     */
    def createRelease(envName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/release/create")
    }
  
    /**
     * The absent value here is null rather than "", so newEnvironment("") still emits an empty
     * "parent=" pair. Only the default null leaves the query string off.
     */
    def newEnvironment(parent:String = null): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "environment/new" + play.core.routing.queryString(List(if(parent == null) None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("parent", parent)))))
    }
  
    def create(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/create")
    }
  
    def prepareRelease(envName:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/release/create")
    }
  
    /**
     * `save` (POST) and `detail` (GET) build the same "environment/<name>" URL.
     */
    def save(name:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("name", name)))
    }
  
    def detail(name:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("name", name)))
    }
  
  }

  class ReverseAdmin(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * Both admin routes take no parameters, so the URL is fixed apart from the prefix.
     */
    def refreshPackages(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "admin/refreshPackages")
    }
  
    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "admin")
    }
  
  }

  class ReverseHostclass(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * The hostclass name becomes one path segment after "hostclass/".
     */
    def detail(name:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "hostclass/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("name", name)))
    }
  
    def create(): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "hostclass/create")
    }
  
    def addHost(hostclassName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "hostclass/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("hostclassName", hostclassName)) + "/addHost")
    }
  
    /**
     * Like `newEnvironment`, only a null parent is omitted. An empty string is still sent as
     * "parent=".
     */
    def newHostclass(parent:String = null): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "hostclass/new" + play.core.routing.queryString(List(if(parent == null) None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("parent", parent)))))
    }
  
  }

  class ReverseLoggedOut(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * Parameterless route to "loggedout".
     */
    def index(): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "loggedout")
    }
  
  }

  class ReverseDeployment(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * The Long id is rendered by `PathBindable[Long]`. For example, detail(42) gives
     * "/deploy/42/details", and `log` and `diff` differ only in the last segment.
     */
    def detail(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id)) + "/details")
    }
  
    def log(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id)) + "/log")
    }
  
    def diff(id:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[Long]].unbind("id", id)) + "/diff")
    }
  
  }

  class ReverseApplication(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * Returns the prefix alone, without `_defaultPrefix` or a path. With prefix "/app" the URL is
     * "/app", with no trailing slash.
     */
    def main(): Call = {
      Call("GET", _prefix)
    }
  
  }

  class ReverseApi(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * The three search routes each omit `query` when it is "". For example, environmentSearch()
     * gives "/api/environment" and environmentSearch("web") gives "/api/environment?query=web".
     */
    def environmentSearch(query:String = ""): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/environment" + play.core.routing.queryString(List(if(query == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("query", query)))))
    }
  
    /**
     * Two path segments in order: environment, then stage, then the literal "packages".
     */
    def updateStagePackageVersions(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "api/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/packages")
    }
  
    def getStages(envName:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stages")
    }
  
    def packageSearch(query:String = ""): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/packages" + play.core.routing.queryString(List(if(query == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("query", query)))))
    }
  
    def hostclassSearch(query:String = ""): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/hostclasses" + play.core.routing.queryString(List(if(query == "") None else Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("query", query)))))
    }
  
    /**
     * `version` is always wrapped in Some, so it is emitted even when empty, for example
     * "/api/prod/manifest?version=".
     */
    def getReleasePreview(envName:String, version:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/manifest" + play.core.routing.queryString(List(Some(implicitly[play.api.mvc.QueryStringBindable[String]].unbind("version", version)))))
    }
  
    /**
     * `deployId` is a Long path segment after "api/deployLog/".
     */
    def deploymentLog(deployId:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "api/deployLog/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[Long]].unbind("deployId", deployId)))
    }
  
  }

  /**
   * Reverse routes for stage actions under two roots: "environment/<env>/stage/..." for editing
   * and "deploy/<env>/stage/..." for deploying.
   */
  class ReverseStage(_prefix: => String) {
    def _defaultPrefix: String = {
      if (_prefix.endsWith("/")) "" else "/"
    }

    
    /**
     * Three dynamic segments: environment, stage, then the hostclass name after
     * "removeHostClass/". Each is bound separately.
     */
    def removeHostclass(envName:String, stageName:String, hc:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/removeHostClass/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("hc", hc)))
    }
  
    def addHostclass(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/addHostClass")
    }
  
    /**
     * Both query values are always present and appear in argument order. For example,
     * confirmDeploy("prod", "live", 3, 7) gives POST
     * "/deploy/prod/stage/live/confirm?version=3&manifestId=7".
     */
    def confirmDeploy(envName:String, stageName:String, version:Long, manifestId:Long): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/confirm" + play.core.routing.queryString(List(Some(implicitly[play.api.mvc.QueryStringBindable[Long]].unbind("version", version)), Some(implicitly[play.api.mvc.QueryStringBindable[Long]].unbind("manifestId", manifestId)))))
    }
  
    /**
     * Unlike `confirmDeploy`, `manifestId` is a path segment here. prepareDeployManifest("prod",
     * "live", 7) gives GET "/deploy/prod/stage/live/7".
     */
    def prepareDeployManifest(envName:String, stageName:String, manifestId:Long): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[Long]].unbind("manifestId", manifestId)))
    }
  
    /**
     * The same URL with the manifest segment removed.
     */
    def prepareDeploy(envName:String, stageName:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)))
    }
  
    /**
     * Same base path as `prepareDeploy`, with "/preview" appended and POST.
     */
    def previewDeploy(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "deploy/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/preview")
    }
  
    /**
     * Creates a stage under the environment, so the stage name is not in the URL.
     */
    def create(envName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage")
    }
  
    /**
     * `promote` and `synchronize` append an action segment to the stage path, and both use POST.
     */
    def promote(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/promote")
    }
  
    def synchronize(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)) + "/synchronize")
    }
  
    /**
     * `save` (POST) and `detail` (GET) build the identical "environment/<env>/stage/<stage>" URL
     * and differ only by method.
     */
    def save(envName:String, stageName:String): Call = {
      Call("POST", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)))
    }
  
    def detail(envName:String, stageName:String): Call = {
      Call("GET", _prefix + { _defaultPrefix } + "environment/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("envName", envName)) + "/stage/" + play.core.routing.dynamicString(implicitly[play.api.mvc.PathBindable[String]].unbind("stageName", stageName)))
    }
  
  }

}
