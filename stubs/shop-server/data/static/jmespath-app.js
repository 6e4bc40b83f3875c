// Stands in for the Design Cloud's JmesPath script (jmespath-app.js, served from its static host: InfraService.getJmespathScript), for tests.
// The engine loads it as the JS module "jmespathScript" (ZiplinePool) and evaluates
// globalThis.jmespathScript.decoratedJMESPath(data, rule) for each rule of a page's data mappings (JsonPathMapper):
// data is the JSON object the rule reads ("$ds", "$dp" and the like: names may hold "$"), rule a JMESPath expression.
// Covered: names and "quoted names", a.b, [index], [*] and .* projections, [] flatten, [?filter], {k: expr} and
// [expr, ...], `json` literals, 'raw strings', @, | pipes, || && ! and comparisons, and the functions length, keys,
// values, join, contains, starts_with, to_string, to_number, not_null, merge. The answer is the value found (null for none).
globalThis.jmespathScript = (function () {
  function tokenize(text) {
    var tokens = [];
    var i = 0;
    while (i < text.length) {
      var c = text.charAt(i);
      if (/\s/.test(c)) { i++; continue; }
      var two = text.substr(i, 2);
      if (['||', '&&', '==', '!=', '<=', '>=', '[]', '[?'].indexOf(two) >= 0) { tokens.push({ t: two }); i += 2; continue; }
      if (/[A-Za-z_$]/.test(c)) {
        var j = i;
        while (j < text.length && /[A-Za-z0-9_$]/.test(text.charAt(j))) j++;
        tokens.push({ t: 'name', v: text.substring(i, j) }); i = j; continue;
      }
      if (/[0-9-]/.test(c)) {
        var k = i + 1;
        while (k < text.length && /[0-9]/.test(text.charAt(k))) k++;
        tokens.push({ t: 'num', v: parseInt(text.substring(i, k), 10) }); i = k; continue;
      }
      if (c === '"' || c === "'" || c === '`') {
        var end = i + 1, raw = '';
        while (end < text.length && text.charAt(end) !== c) {
          if (text.charAt(end) === '\\' && end + 1 < text.length) { raw += text.charAt(end) + text.charAt(end + 1); end += 2; continue; }
          raw += text.charAt(end); end++;
        }
        if (c === '"') tokens.push({ t: 'name', v: JSON.parse('"' + raw + '"') });
        else if (c === "'") tokens.push({ t: 'lit', v: raw.replace(/\\'/g, "'") });
        else tokens.push({ t: 'lit', v: JSON.parse(raw.replace(/\\`/g, '`')) });
        i = end + 1; continue;
      }
      if ('.[]{}(),:*@|!<>'.indexOf(c) >= 0) { tokens.push({ t: c }); i++; continue; }
      throw new Error('jmespath: unexpected "' + c + '" in ' + text);
    }
    tokens.push({ t: 'eof' });
    return tokens;
  }

  function Parser(text) { this.tokens = tokenize(text); this.pos = 0; }
  Parser.prototype.peek = function () { return this.tokens[this.pos].t; };
  Parser.prototype.next = function () { return this.tokens[this.pos++]; };
  Parser.prototype.expect = function (t) {
    var token = this.next();
    if (token.t !== t) throw new Error('jmespath: expected ' + t + ' but got ' + token.t);
    return token;
  };
  Parser.prototype.pipe = function () {
    var left = this.or();
    while (this.peek() === '|') { this.next(); left = { k: 'pipe', l: left, r: this.or() }; }
    return left;
  };
  Parser.prototype.or = function () {
    var left = this.and();
    while (this.peek() === '||') { this.next(); left = { k: 'or', l: left, r: this.and() }; }
    return left;
  };
  Parser.prototype.and = function () {
    var left = this.not();
    while (this.peek() === '&&') { this.next(); left = { k: 'and', l: left, r: this.not() }; }
    return left;
  };
  Parser.prototype.not = function () {
    if (this.peek() === '!') { this.next(); return { k: 'not', e: this.not() }; }
    var left = this.chain();
    if (['==', '!=', '<', '<=', '>', '>='].indexOf(this.peek()) >= 0) {
      return { k: 'cmp', op: this.next().t, l: left, r: this.chain() };
    }
    return left;
  };
  // A chain: a first part, then steps (.name, [n], [*], [], [?f], .{..}, .[..]).
  Parser.prototype.chain = function () {
    var steps = [this.primary()];
    for (;;) {
      var t = this.peek();
      if (t === '.') {
        this.next();
        var after = this.peek();
        if (after === '*') { this.next(); steps.push({ k: 'values' }); }
        else if (after === '{') steps.push(this.primary());
        else if (after === '[') { this.next(); steps.push(this.list()); }
        else steps.push({ k: 'field', v: this.expect('name').v });
      } else if (t === '[') {
        this.next();
        if (this.peek() === '*') { this.next(); this.expect(']'); steps.push({ k: 'project' }); }
        else if (this.peek() === 'num') { var n = this.next().v; this.expect(']'); steps.push({ k: 'index', v: n }); }
        else { steps.push(this.list()); }
      } else if (t === '[]') { this.next(); steps.push({ k: 'flatten' }); }
      else if (t === '[?') { this.next(); var f = this.pipe(); this.expect(']'); steps.push({ k: 'filter', e: f }); }
      else break;
    }
    return steps.length === 1 ? steps[0] : { k: 'chain', steps: steps };
  };
  // After "[": a list of expressions up to "]".
  Parser.prototype.list = function () {
    var items = [this.pipe()];
    while (this.peek() === ',') { this.next(); items.push(this.pipe()); }
    this.expect(']');
    return { k: 'list', items: items };
  };
  Parser.prototype.primary = function () {
    var token = this.next();
    switch (token.t) {
      case 'name':
        if (this.peek() === '(') {
          this.next();
          var args = [];
          while (this.peek() !== ')') { args.push(this.pipe()); if (this.peek() === ',') this.next(); }
          this.next();
          return { k: 'call', name: token.v, args: args };
        }
        return { k: 'field', v: token.v };
      case 'lit': return { k: 'lit', v: token.v };
      case 'num': return { k: 'lit', v: token.v };
      case '@': return { k: 'current' };
      case '*': return { k: 'values' };
      case '(': var inner = this.pipe(); this.expect(')'); return inner;
      case '[':
        if (this.peek() === '*') { this.next(); this.expect(']'); return { k: 'project' }; }
        if (this.peek() === 'num') { var at = this.next().v; this.expect(']'); return { k: 'index', v: at }; }
        return this.list();
      case '[]': return { k: 'flatten' };
      case '{':
        var pairs = [];
        while (this.peek() !== '}') {
          var key = this.expect('name').v;
          this.expect(':');
          pairs.push([key, this.pipe()]);
          if (this.peek() === ',') this.next();
        }
        this.next();
        return { k: 'hash', pairs: pairs };
      default: throw new Error('jmespath: unexpected ' + token.t);
    }
  };

  function isObject(v) { return v !== null && typeof v === 'object' && !Array.isArray(v); }
  function truthy(v) {
    if (v === null || v === undefined || v === false || v === '') return false;
    if (Array.isArray(v)) return v.length > 0;
    if (isObject(v)) return Object.keys(v).length > 0;
    return true;
  }
  function equal(a, b) { return JSON.stringify(a) === JSON.stringify(b); }

  var functions = {
    length: function (v) { return typeof v === 'string' || Array.isArray(v) ? v.length : isObject(v) ? Object.keys(v).length : null; },
    keys: function (v) { return isObject(v) ? Object.keys(v) : null; },
    values: function (v) { return isObject(v) ? Object.keys(v).map(function (k) { return v[k]; }) : null; },
    join: function (sep, list) { return Array.isArray(list) ? list.join(sep) : null; },
    contains: function (subject, search) { return subject === null || subject === undefined ? false : subject.indexOf(search) >= 0; },
    starts_with: function (subject, prefix) { return typeof subject === 'string' && subject.indexOf(prefix) === 0; },
    to_string: function (v) { return typeof v === 'string' ? v : JSON.stringify(v); },
    to_number: function (v) { var n = Number(v); return v === null || isNaN(n) ? null : n; },
    not_null: function () { for (var i = 0; i < arguments.length; i++) if (arguments[i] !== null && arguments[i] !== undefined) return arguments[i]; return null; },
    merge: function () { var out = {}; for (var i = 0; i < arguments.length; i++) for (var k in arguments[i]) out[k] = arguments[i][k]; return out; }
  };

  // Applies steps[from..] to value; a projection applies the rest to each element, dropping nulls.
  function runSteps(steps, from, value) {
    var current = value;
    for (var i = from; i < steps.length; i++) {
      var step = steps[i];
      if (step.k === 'project' || step.k === 'values' || step.k === 'flatten' || step.k === 'filter') {
        var items;
        if (step.k === 'values') items = isObject(current) ? Object.keys(current).map(function (k) { return current[k]; }) : null;
        else if (!Array.isArray(current)) items = null;
        else if (step.k === 'flatten') items = current.reduce(function (acc, v) { return acc.concat(Array.isArray(v) ? v : [v]); }, []);
        else if (step.k === 'filter') items = current.filter(function (v) { return truthy(evaluate(step.e, v)); });
        else items = current;
        if (items === null) return null;
        var out = [];
        for (var j = 0; j < items.length; j++) {
          var r = runSteps(steps, i + 1, items[j]);
          if (r !== null && r !== undefined) out.push(r);
        }
        return out;
      }
      current = evaluate(step, current);
    }
    return current;
  }

  function evaluate(node, value) {
    switch (node.k) {
      case 'field': return isObject(value) && value[node.v] !== undefined ? value[node.v] : null;
      case 'index':
        if (!Array.isArray(value)) return null;
        var n = node.v < 0 ? value.length + node.v : node.v;
        return value[n] === undefined ? null : value[n];
      case 'lit': return node.v;
      case 'current': return value;
      case 'chain': return runSteps(node.steps, 0, value);
      case 'project': case 'values': case 'flatten': case 'filter': return runSteps([node], 0, value);
      case 'pipe': return evaluate(node.r, evaluate(node.l, value));
      case 'or': var l = evaluate(node.l, value); return truthy(l) ? l : evaluate(node.r, value);
      case 'and': var a = evaluate(node.l, value); return truthy(a) ? evaluate(node.r, value) : a;
      case 'not': return !truthy(evaluate(node.e, value));
      case 'cmp':
        var x = evaluate(node.l, value), y = evaluate(node.r, value);
        if (node.op === '==') return equal(x, y);
        if (node.op === '!=') return !equal(x, y);
        if (typeof x !== 'number' || typeof y !== 'number') return null;
        return node.op === '<' ? x < y : node.op === '<=' ? x <= y : node.op === '>' ? x > y : x >= y;
      case 'list':
        if (value === null || value === undefined) return null;
        return node.items.map(function (item) { return evaluate(item, value); });
      case 'hash':
        if (value === null || value === undefined) return null;
        var obj = {};
        node.pairs.forEach(function (pair) { obj[pair[0]] = evaluate(pair[1], value); });
        return obj;
      case 'call':
        var fn = functions[node.name];
        if (!fn) throw new Error('jmespath: unknown function ' + node.name);
        return fn.apply(null, node.args.map(function (arg) { return evaluate(arg, value); }));
    }
    throw new Error('jmespath: cannot evaluate ' + node.k);
  }

  function decoratedJMESPath(data, expression) {
    var result = evaluate(new Parser(expression).pipe(), data);
    return result === undefined ? null : result;
  }

  return { decoratedJMESPath: decoratedJMESPath };
})();
