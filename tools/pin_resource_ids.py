#!/usr/bin/env python3
"""Pins the ids of the checked-in R.java in a copy of the resources, so aapt gives each resource
the id the code was compiled with.

usage: pin_resource_ids.py R.java RES_DIR
Writes RES_DIR/values/public.xml for every R entry that RES_DIR defines, and RES_DIR/values/ids.xml
declaring every R.id name (aapt1 has no forward @id).
"""
import glob, os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
entries = {}
for rtype, body in re.findall(r'class (\w+) \{(.*?)\n\s*private \1\(\)', open(r_java).read(), re.S):
    entries[rtype] = re.findall(r'int (\w+) = (0x[0-9a-f]+);', body)

defined = {}
for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
    for tag, name in re.findall(r'<(\w+)[^>]*\bname="([^"]+)"', open(path, encoding='utf-8').read()):
        rtype = {'item': None, 'declare-styleable': None}.get(tag, tag)
        if rtype:
            defined.setdefault(rtype, {})[name.replace('.', '_')] = name
for path in glob.glob(os.path.join(res, '*', '*')):
    rtype = os.path.basename(os.path.dirname(path)).split('-')[0]
    if rtype != 'values':
        name = os.path.basename(path).split('.')[0]
        defined.setdefault(rtype, {})[name] = name

public, ids = [], []
for rtype, items in entries.items():
    for field, value in items:
        if rtype == 'id':
            ids.append('    <item type="id" name="%s"/>' % field)
        elif field not in defined.get(rtype, {}):
            continue
        name = field if rtype == 'id' else defined[rtype][field]
        public.append('    <public type="%s" name="%s" id="%s"/>' % (rtype, name, value))

os.makedirs(os.path.join(res, 'values'), exist_ok=True)
for fname, lines in (('public.xml', public), ('ids.xml', ids)):
    with open(os.path.join(res, 'values', fname), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
