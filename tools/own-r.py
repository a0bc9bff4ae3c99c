#!/usr/bin/env python3
"""Writes an R class for each of the project's own resource packages (tools/r-packages.txt), holding the
symbols that src/main/res defines, with the ids of the app's one R.txt (so every module shares one set of ids).
Usage: own-r.py BASEDIR R_TXT OUT_DIR"""
import os, re, sys, xml.etree.ElementTree as ET

base, rtxt, out = sys.argv[1:4]
res = os.path.join(base, "src/main/res")
own = set()          # (type, name)
styleables = set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "integer": "integer", "bool": "bool", "plurals": "plurals", "array": "array",
              "string-array": "array", "integer-array": "array", "drawable": "drawable", "fraction": "fraction"}
norm = lambda n: n.replace(".", "_").replace(":", "_")
for root, _, files in os.walk(res):
    kind = os.path.basename(root).split("-")[0]
    for f in files:
        p = os.path.join(root, f)
        if kind != "values":
            own.add((kind, norm(f.split(".")[0])))
        if not f.endswith(".xml"):
            continue
        text = open(p, encoding="utf-8", errors="replace").read()
        for m in re.finditer(r'@\+id/([\w.]+)', text):
            own.add(("id", norm(m.group(1))))
        if kind == "values":
            for e in ET.fromstring(text):
                n = e.get("name")
                if not n:
                    continue
                if e.tag == "declare-styleable":
                    styleables.add(norm(n))
                    for a in e.findall("attr"):
                        if not a.get("name", "").startswith("android:"):
                            own.add(("attr", norm(a.get("name"))))
                elif e.tag == "item":
                    own.add((e.get("type", ""), norm(n)))
                elif e.tag in VALUE_TAGS:
                    own.add((VALUE_TAGS[e.tag], norm(n)))

body = {}
for line in open(rtxt):
    jt, t, n, v = line.rstrip("\n").split(" ", 3)
    if (t, n) in own or (t == "styleable" and (n in styleables or n.split("_")[0] in styleables
                                              or any(n.startswith(s + "_") for s in styleables))):
        body.setdefault(t, []).append(f"    public static final {jt} {n} = {v};")
pkgs = [l.strip() for l in open(os.path.join(base, "tools/r-packages.txt")) if l.strip() and not l.startswith("#")]
for pkg in pkgs:
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for t in sorted(body):
            f.write(f"  public static final class {t} {{\n" + "\n".join(body[t]) + "\n  }\n")
        f.write("}\n")
