#!/usr/bin/env python3
"""Unpack the served AARs: merge their classes into target/classes, keep each res/ for the app's aapt.

Writes target/aar/<name>/{res,assets,R.txt,AndroidManifest.xml}, target/aar-res-dirs.txt (one res dir a line,
in aapt's order), target/aar-asset-dirs.txt (one assets dir a line) and target/aar-packages.txt (the
packages whose R the app's aapt makes).
aapt v1 fixes: `<id name=..>` in values becomes `<item type="id" ..>`; an enum/flag attr that an earlier
AAR already defines (androidx and com.android.support define the same ones) becomes a bare reference.
"""
import os, re, shutil, sys, zipfile
import xml.etree.ElementTree as ET

src, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for prefix, uri in (("tools", "http://schemas.android.com/tools"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2"),
                    ("android", "http://schemas.android.com/apk/res/android"),
                    ("app", "http://schemas.android.com/apk/res-auto")):
    ET.register_namespace(prefix, uri)

def merge_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith("/") or n.startswith("META-INF/") and not n.startswith("META-INF/services/"):
                continue
            dest = os.path.join(classes, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(n))

res_dirs, asset_dirs, packages = [], [], []
first_attr = {}   # attr name -> the element that keeps its definition
enum_values = {}  # attr name -> {enum/flag name: element}

def values_files(res):
    for d in sorted(os.listdir(res)):
        if d.startswith("values"):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith(".xml"):
                    yield os.path.join(res, d, f)

def fix_values(path, tree):
    """Ids as items; one definition of each attr (union of its enum/flag values), others bare."""
    root = tree.getroot()
    for parent in root.iter():
        for el in list(parent):
            if el.tag == "id" and parent is root:
                el.tag = "item"
                el.set("type", "id")
            if el.tag != "attr":
                continue
            name = el.get("name")
            if parent is root and not len(el) and not el.get("format") and name in defined:
                parent.remove(el)
            elif name.startswith("android:"):
                el.attrib.pop("format", None)
                for c in list(el):
                    el.remove(c)
            elif len(el) or el.get("format"):
                keep = first_attr.setdefault(name, el)
                known = enum_values.setdefault(name, {})
                for c in list(el):
                    if c.get("name") not in known:
                        known[c.get("name")] = c
                        if keep is not el:
                            keep.append(c)
                if keep is not el and parent is root:
                    parent.remove(el)
                elif keep is not el:
                    for c in list(el):
                        el.remove(c)
                    el.attrib.pop("format", None)

def fix_layout(path):
    """aapt v1 wants an id defined before `@id/x` names it: write `@+id/x` instead."""
    t = open(path, encoding="utf-8").read()
    n = re.sub(r'="@id/', '="@+id/', t)
    if n != t:
        open(path, "w", encoding="utf-8").write(n)

# The support design library goes last: the code's layouts and dialogs use material's same-named resources.
for aar in sorted(os.listdir(src), key=lambda a: (a.startswith("design-"), a)):
    if not aar.endswith(".aar"):
        continue
    name = aar[:-4]
    dest = os.path.join(out, name)
    with zipfile.ZipFile(os.path.join(src, aar)) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                merge_jar(z.read(n))
            elif n.startswith(("res/", "assets/")) or n in ("R.txt", "AndroidManifest.xml"):
                if n.endswith("/"):
                    continue
                p = os.path.join(dest, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, "wb") as f:
                    f.write(z.read(n))
    res = os.path.join(dest, "res")
    if os.path.isdir(res):
        res_dirs.append(res)
    if os.path.isdir(os.path.join(dest, "assets")):
        asset_dirs.append(os.path.join(dest, "assets"))
    rtxt = os.path.join(dest, "R.txt")
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))

trees = []
for res in res_dirs:
    for path in values_files(res):
        try:
            trees.append((path, ET.parse(path)))
        except ET.ParseError:
            pass
    for d in os.listdir(res):
        if d.startswith("layout"):
            for f in os.listdir(os.path.join(res, d)):
                fix_layout(os.path.join(res, d, f))
defined = {a.get("name") for _, tree in trees for a in tree.getroot().iter("attr")
           if len(a) or a.get("format")}
for path, tree in trees:
    fix_values(path, tree)
for path, tree in trees:
    tree.write(path, encoding="utf-8", xml_declaration=True)

with open(os.path.join(target, "aar-res-dirs.txt"), "w") as f:
    f.write("\n".join(res_dirs) + "\n")
with open(os.path.join(target, "aar-asset-dirs.txt"), "w") as f:
    f.write("".join(d + "\n" for d in asset_dirs))
with open(os.path.join(target, "aar-packages.txt"), "w") as f:
    f.write(":".join(packages) + "\n")
