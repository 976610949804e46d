#!/usr/bin/env python3
"""Pins the resource ids that the kept R.java files give, and checks aapt's R against them.

  rpins.py pins OUT_DIR R.java...      writes OUT_DIR/values/public.xml: a <public> entry for each
                                       field, each pinned id declared, each styleable attr pinned
  rpins.py check GEN_DIR R.java...     fails when aapt's R (same package under GEN_DIR) gives a
                                       field of a kept R.java another value (attr ids: see attr_type)
"""
import os
import re
import sys


def read_r(path):
    """Returns (package, {(type, name): value}, {styleable: [attr ids]}) of an R.java."""
    text = open(path, encoding="utf-8").read()
    package = re.search(r"^package ([\w.]+);", text, re.M).group(1)
    fields, arrays = {}, {}
    for cls in re.finditer(r"static final class (\w+) \{(.*?)\n\s*\}\s*(?=\n\s*(?:public static final class|\}|$))",
                            text, re.S):
        kind, body = cls.group(1), cls.group(2)
        for m in re.finditer(r"static final int (\w+)\s*=\s*(0x[0-9A-Fa-f]+|\d+)\s*;", body):
            value = int(m.group(2), 0)
            fields[(kind, m.group(1))] = value
        for m in re.finditer(r"static final int\[\] (\w+)\s*=\s*\{([^}]*)\}", body):
            arrays[m.group(1)] = m.group(2)
    # array members are numbers or attr.x references (the jlatexmath R)
    resolved = {}
    for name, items in arrays.items():
        ids = []
        for item in (i.strip() for i in items.split(",")):
            if not item:
                continue
            ids.append(fields[("attr", item.split(".")[1])] if item.startswith("attr.") else int(item, 0))
        resolved[name] = ids
    return package, fields, resolved


def styleable_attrs(fields, arrays):
    """attr name -> id, from the index fields X_name = i of each styleable X."""
    attrs = {}
    for (kind, field), index in fields.items():
        if kind != "styleable":
            continue
        owner = max((a for a in arrays if field.startswith(a + "_")), key=len)
        attrs[field[len(owner) + 1:]] = arrays[owner][index]
    return attrs


def attr_type(value):
    """aapt 1 aborts unless attr is the package's first type ("First type is not attr!"): the attrs
    keep their entry index under type 0x01 instead of the 0x04 that the kept R.java files give."""
    return (value & 0xff00ffff) | 0x00010000


def pins(out_dir, paths):
    entries, ids, seen = [], set(), {}
    for path in paths:
        _, fields, arrays = read_r(path)
        pinned = {(k, n): v for (k, n), v in fields.items() if k != "styleable"}
        for name, value in styleable_attrs(fields, arrays).items():
            pinned[("attr", name)] = attr_type(value)
        for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
            if seen.get(value, (kind, name)) != (kind, name):
                sys.exit("error: %s/%s and %s/%s share id 0x%08x" % (kind, name, *seen[value], value))
            if value in seen:
                continue
            seen[value] = (kind, name)
            entries.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
            if kind == "id":
                ids.add(name)
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/rpins.py from the kept R.java files. -->\n<resources>\n')
        out.write("\n".join(entries) + "\n")
        out.write("\n".join('    <item type="id" name="%s" />' % n for n in sorted(ids)) + "\n</resources>\n")


def check(gen_dir, paths):
    bad = []
    for path in paths:
        package, fields, arrays = read_r(path)
        generated = os.path.join(gen_dir, package.replace(".", "/"), "R.java")
        _, got, got_arrays = read_r(generated)
        for key, value in sorted(fields.items()):
            if key[0] == "attr":
                value = attr_type(value)
            if got.get(key) != value:
                bad.append("%s %s.%s: R.java 0x%08x, aapt %s" % (package, key[0], key[1], value,
                           "none" if got.get(key) is None else "0x%08x" % got[key]))
        for name, ids in sorted(arrays.items()):
            if got_arrays.get(name) != [attr_type(i) for i in ids]:
                bad.append("%s styleable.%s: R.java %s, aapt %s" % (package, name, ids, got_arrays.get(name)))
    if bad:
        sys.exit("error: aapt gave ids that the kept R.java files do not (fix the resources):\n" + "\n".join(bad))


if __name__ == "__main__":
    {"pins": pins, "check": check}[sys.argv[1]](sys.argv[2], sys.argv[3:])
