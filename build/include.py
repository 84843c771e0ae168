#!/usr/bin/env python3
"""Bring first-commit files into the build.

usage (from inside a checkout of the project):
  python3 build/include.py [--show] PREFIX...   # PREFIX: path under src/main/java, e.g. com/quavimex/arch/core
  python3 build/include.py --retry             # no prefixes: just compile and put failing files back

Removes the build/excluded.txt lines that start with a PREFIX (only below the 'Not yet compiling'
marker), then compiles (mvn -B -q -o compile). With --show it stops after one compile and prints the
errors by file (the lines stay removed, so you can fix the code and compile again). Without --show it
loops: every file with an error goes back on the list, until the build compiles; it prints, for each
file put back, its first errors.
"""
import os, re, subprocess, sys
from collections import defaultdict

top = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(top)
EX = 'build/excluded.txt'
MARK = '# Not yet compiling'
args = sys.argv[1:]
show = '--show' in args
prefixes = [a.rstrip('/') for a in args if not a.startswith('--')]

lines = open(EX).read().splitlines()
idx = next(i for i, l in enumerate(lines) if l.startswith(MARK))
head, rest = lines[:idx + 1], lines[idx + 1:]
kept = [l for l in rest if not any(l == p or l.startswith(p + '/') or (p.startswith(l + '/')) for p in prefixes)]
removed = [l for l in rest if l not in kept]
open(EX, 'w').write('\n'.join(head + kept) + '\n')
print('took off the list:', len(removed))

def compile_errors():
    r = subprocess.run(['mvn', '-B', '-q', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    errs = defaultdict(list)
    for m in re.finditer(r'file://%s/target/src/(\S+?\.(?:kt|java)):(\d+):\d+ (.*)' % re.escape(top), out):
        errs[m.group(1)].append(m.group(2) + ': ' + m.group(3))
    for m in re.finditer(r'%s/target/src/(\S+?\.(?:kt|java)):\[(\d+),\d+\] (.*)' % re.escape(top), out):
        errs[m.group(1)].append(m.group(2) + ': ' + m.group(3))
    other = []
    for m in re.finditer(r'file://%s/(stubs/\S+?\.(?:kt|java)):(\d+):\d+ (.*)' % re.escape(top), out):
        other.append(m.group(1) + ':' + m.group(2) + ' ' + m.group(3))
    for m in re.finditer(r'%s/(stubs/\S+?\.(?:kt|java)):\[(\d+),\d+\] (.*)' % re.escape(top), out):
        other.append(m.group(1) + ':' + m.group(2) + ' ' + m.group(3))
    return r.returncode, errs, other, out

putback = {}
for it in range(30):
    rc, errs, other, out = compile_errors()
    if other:
        print('errors in stubs/ (fix these first):')
        print('\n'.join(other[:60]))
        sys.exit(1)
    if rc == 0:
        break
    if not errs:
        print(out[-4000:]); sys.exit(1)
    if show:
        for f, e in sorted(errs.items()):
            print('==', f)
            for x in e[:15]:
                print('   ', x)
        sys.exit(1)
    for f, e in errs.items():
        putback.setdefault(f, e[:4])
    with open(EX, 'a') as fh:
        for f in sorted(errs):
            fh.write(f + '\n')
    print('round', it, 'put back', len(errs), flush=True)
for f, e in sorted(putback.items()):
    print('== put back', f)
    for x in e:
        print('   ', x)
print('compiles; files now in the build:', len(removed) - len([f for f in putback if f in removed]))
