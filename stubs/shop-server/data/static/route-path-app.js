// Stands in for the Design Cloud's route path script (route-path-app.js, served from its static host: InfraService.getRoutePathScript), for tests.
// The engine loads it as the JS module "routePathScript" (RoutePathJSMatcher) and evaluates
// globalThis.routePathScript.findRoute(path, lang, routeList): path is the link's path and query ("/a/b?x=1"), lang the
// app's language in lower case ("zh-tw"), routeList the route list's routes (_id, path, lang, channel, pageId, tags).
// A route path's segment ":name" matches any one segment (a path parameter). The answer is the first matching route as
// JSON text (the engine decodes it as RouteData), with the parameters' values under "params"; null when none matches.
globalThis.routePathScript = (function () {
  function segments(path) {
    return String(path).split('?')[0].split('#')[0].split('/').filter(function (s) { return s.length > 0; });
  }

  function matchPath(pattern, path) {
    var want = segments(pattern);
    var have = segments(path);
    if (want.length !== have.length) return null;
    var params = {};
    for (var i = 0; i < want.length; i++) {
      if (want[i].charAt(0) === ':') {
        params[want[i].substring(1)] = decodeURIComponent(have[i]);
      } else if (want[i] !== have[i]) {
        return null;
      }
    }
    return params;
  }

  function findRoute(path, lang, routeList) {
    var routes = routeList || [];
    for (var i = 0; i < routes.length; i++) {
      var route = routes[i];
      if (route.lang && lang && String(route.lang).toLowerCase() !== String(lang).toLowerCase()) continue;
      var params = matchPath(route.path, path);
      if (params === null) continue;
      var found = {};
      for (var key in route) {
        if (route[key] !== null && route[key] !== undefined) found[key] = route[key];
      }
      found.params = params;
      return JSON.stringify(found);
    }
    return null;
  }

  return { findRoute: findRoute };
})();
