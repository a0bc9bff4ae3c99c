#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java less the paths in left-out.txt, as hard links
under OUT (kotlinc has no exclude option, so both compilers read that copy).
left-out.txt: one path a line, relative to the project root, or a glob (fnmatch, * crosses folders);
a line ending in / leaves out a folder; # starts a comment.
Usage: filter-sources.py BASEDIR LEFT_OUT_FILE OUT"""
import fnmatch, os, shutil, sys

base, left_out, out = sys.argv[1:4]
src = os.path.join(base, "src/main/java")
pats, exact, dirs = [], set(), []
with open(left_out) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.endswith("/"):
            dirs.append(line)
        elif any(c in line for c in "*?["):
            pats.append(line)
        else:
            exact.add(line)

want = set()
for root, _, files in os.walk(src):
    for name in files:
        if not name.endswith((".java", ".kt")):
            continue
        rel = os.path.relpath(os.path.join(root, name), base)
        if rel in exact or any(rel.startswith(d) for d in dirs) or any(fnmatch.fnmatch(rel, p) for p in pats):
            continue
        want.add(os.path.relpath(rel, "src/main/java"))

have = set()
for root, _, files in os.walk(out):
    for name in files:
        have.add(os.path.relpath(os.path.join(root, name), out))
for rel in have - want:
    os.remove(os.path.join(out, rel))
for rel in want:
    s, d = os.path.join(src, rel), os.path.join(out, rel)
    if rel in have and os.path.samefile(s, d):
        continue
    os.makedirs(os.path.dirname(d), exist_ok=True)
    if os.path.lexists(d):
        os.remove(d)
    try:
        os.link(s, d)
    except OSError:
        shutil.copy2(s, d)
print(f"filter-sources: {len(want)} files compiled, left out by left-out.txt: the rest")
