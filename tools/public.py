#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that res/ defines and that a holder class in
src/main/java/unnamed names with a literal id keeps that id, and so does each library resource such a class names (GUIDE decision 2). attr and anim are left out: Debian's aapt
always puts attr at type 0x01, where the holders put anim. Run by tools/aapt.sh before aapt; the file changes only when its content does."""
import os, re, sys

base = sys.argv[1] if len(sys.argv) > 1 else '.'
res_dirs = [os.path.join(base, 'src/main/res')] + sys.argv[2:]  # the app's res, then the libraries' res
TYPES = {0x03: 'array', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'font', 0x0a: 'id',
         0x0b: 'integer', 0x0d: 'layout', 0x0e: 'menu', 0x10: 'plurals', 0x11: 'raw', 0x12: 'string', 0x13: 'style'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'plurals': 'plurals',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'integer': 'integer',
              'drawable': 'drawable', 'bool': 'bool'}

literal = {}  # (type, field name) -> id
src = os.path.join(base, 'src/main/java/unnamed')
for f in sorted(os.listdir(src)):
    if not f.endswith('.java'):
        continue
    text = open(os.path.join(src, f), encoding='utf-8').read()
    for name, value in re.findall(r'\b(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|213\d{7})\s*;', text):
        v = int(value, 0)
        t = TYPES.get((v >> 16) & 0xff)
        if t and v >> 24 == 0x7f:
            literal.setdefault((t, name), v)

defined = set()  # (type, resource name)
for res in res_dirs:
  for d in sorted(os.listdir(res)):
      kind = d.split('-')[0]
      for f in sorted(os.listdir(os.path.join(res, d))):
          if kind == 'values':
              if f == 'public.xml':
                  continue
              text = open(os.path.join(res, d, f), encoding='utf-8').read()
              for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
                  name = re.search(r'\bname="([^"]+)"', attrs)
                  t = re.search(r'\btype="([^"]+)"', attrs)
                  if not name:
                      continue
                  if tag == 'item' and t:
                      defined.add((t.group(1), name.group(1)))
                  elif tag in VALUE_TAGS:
                      defined.add((VALUE_TAGS[tag], name.group(1)))
          else:
              defined.add((kind, f.split('.')[0]))

lines = []
for t, name in sorted(defined):
    v = literal.get((t, name.replace('.', '_')))
    if v is not None:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, name, v))
out = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public.py: the ids the holder classes give. -->\n<resources>\n%s\n</resources>\n' % '\n'.join(lines)
path = os.path.join(res_dirs[0], 'values/public.xml')
if not os.path.exists(path) or open(path, encoding='utf-8').read() != out:
    open(path + '.tmp', 'w', encoding='utf-8').write(out)
    os.replace(path + '.tmp', path)
