#!/usr/bin/env python3
"""Resolves build/android-deps.txt the way Gradle would (highest version wins, AAR types from
each POM's packaging) and writes the closure into pom.xml between the LOCK markers, each entry
with a *:* exclusion, since Maven cannot read the androidx POMs (untyped AARs, [x] ranges)."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:|com\.android\.support:|com\.google\.android:android$|junit:|org\.robolectric:)")
# pinned: Retrofit wants OkHttp 3; the version ranges of Smack's POMs
EXCLUDE = {"com.squareup.okhttp3:okhttp": "3.14.9", "com.squareup.okio:okio": "1.17.2",
           "org.jxmpp:jxmpp-core": "0.6.4", "org.jxmpp:jxmpp-jid": "0.6.4", "org.jxmpp:jxmpp-util-cache": "0.6.4",
           "org.minidns:minidns-core": "0.3.4"}

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(gav):
    g, a, v = gav
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                       capture_output=True)
    return p

def vkey(v):
    return [(0, int(x)) if x.isdigit() else (1, x) for x in re.split(r"[.\-]", v.lstrip("v"))]

def strip(t):
    for e in t.iter():
        e.tag = e.tag.split("}")[-1]
    return t

def load(g, a, v):
    """(properties, dependencyManagement, packaging, dependencies) of a POM, parents applied."""
    root = strip(ET.parse(fetch((g, a, v))).getroot())
    props = {"project.version": v, "project.groupId": g, "pom.version": v, "version": v}
    dm = {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = (parent.findtext(x) for x in ("groupId", "artifactId", "version"))
        pp, dm, _, _ = load(pg, pa, pv)
        props = {**pp, **props, "project.parent.version": pv}
        dm = dict(dm)
    for pr in root.findall("properties/*"):
        props[pr.tag] = pr.text or ""
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dm[(sub(d.findtext("groupId")), sub(d.findtext("artifactId")))] = sub(d.findtext("version"))
    deps = []
    for d in root.findall("dependencies/dependency"):
        if d.findtext("optional") == "true" or (d.findtext("scope") or "compile") not in ("compile", "runtime"):
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = (sub(d.findtext("version")) or dm.get((dg, da), "")).strip("[]()").split(",")[0]
        deps.append((dg, da, dv))
    return props, dm, sub(root.findtext("packaging") or "jar"), deps

def info(g, a, v):
    _, dm, packaging, deps = load(g, a, v)
    return packaging, deps, [(k, x) for k, x in dm.items() if k[0] == g]

def main():
    direct, forced = [], {}
    for line in open(os.path.join(ROOT, "build/android-deps.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            parts = line.split(":")
            direct.append(tuple(parts[:3]))
            if len(parts) > 3:
                forced[(parts[0], parts[1])] = parts[3]  # a type the POM's packaging does not say
    best, todo, done = {}, list(direct), {}
    for g, a, v in direct:
        best[(g, a)] = v
    with ThreadPoolExecutor(8) as ex:
        while True:
            pending = [(k[0], k[1], v) for k, v in best.items() if (k[0], k[1], v) not in done]
            if not pending:
                break
            for gav, res in zip(pending, ex.map(lambda x: info(*x), pending)):
                done[gav] = res
                packaging, deps, constraints = res
                for dg, da, dv in deps:
                    key = f"{dg}:{da}"
                    if SKIP.match(key) or not dv:
                        continue
                    if key in EXCLUDE:
                        dv = EXCLUDE[key]
                    if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                        best[(dg, da)] = dv
                for (cg, ca), cv in constraints:
                    if (cg, ca) in best and cv and vkey(cv.strip("[]")) > vkey(best[(cg, ca)]):
                        best[(cg, ca)] = cv.strip("[]")
    out = []
    for (g, a), v in sorted(best.items()):
        packaging = done[(g, a, v)][0]
        t = "aar" if packaging == "aar" else forced.get((g, a))
        if packaging in ("pom",) and os.path.exists(pom_path(g, a, v).replace(".pom", ".aar")):
            t = "aar"
        if t is None and packaging == "pom":
            # KMP umbrella or aar published with pom packaging: try the aar
            r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:aar", "-Dtransitive=false"], capture_output=True)
            t = "aar" if r.returncode == 0 else "pom"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   + (f"<type>{t}</type>" if t else "")
                   + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    pom = re.sub(r"(<!-- LOCK START -->\n).*?(\s*<!-- LOCK END -->)", lambda m: m.group(1) + "\n".join(out) + m.group(2), pom, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(len(out), "entries")

if __name__ == "__main__":
    main()
