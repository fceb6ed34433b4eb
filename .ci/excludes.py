#!/usr/bin/env python3
"""Keeps the pom's exclusion list (between EXCLUDES-BEGIN and EXCLUDES-END) to what does not compile yet.

  python3 .ci/excludes.py            recompute the list: compile everything, drop what fails, until the rest compiles
  python3 .ci/excludes.py --keep F   add the paths listed in file F (relative to src/main/java) as other versions
  python3 .ci/excludes.py --try P..  compile what the pom builds now plus the files or folders P, print the errors in P
Lines in the list that end with '<!-- other version -->' stay out for good (README) and are never tried.
Run `mvn -q generate-sources` first (it makes R and target/aar-classes)."""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
POM = 'pom.xml'
ROOTS = ['src/main/java', 'stubs', 'target/generated-sources/r']
ERR = re.compile(r'^(\S+\.java):\d+: error:', re.M)


def classpath():
    cp = 'target/cp.txt'
    if not os.path.exists(cp) or os.path.getmtime(cp) < os.path.getmtime(POM):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp], check=True)
    return open(cp).read().strip()


def sources(paths):
    out = []
    for p in paths:
        if p.endswith('.java'):
            out.append(os.path.normpath(p))
        for d, _, fs in os.walk(p):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(set(out))


def rel(path):
    for r in ROOTS:
        if path.startswith(r + '/'):
            return path[len(r) + 1:]
    return path


def read_list():
    pom = open(POM).read()
    block = pom.split('<!-- EXCLUDES-BEGIN -->')[1].split('<!-- EXCLUDES-END -->')[0]
    keep, tried = [], []
    for line in block.splitlines():
        m = re.search(r'<exclude>(.*?)</exclude>', line)
        if m:
            (keep if 'other version' in line else tried).append(m.group(1))
    return keep, tried


def write_list(keep, tried):
    pom = open(POM).read()
    head, rest = pom.split('<!-- EXCLUDES-BEGIN -->')
    _, tail = rest.split('<!-- EXCLUDES-END -->')
    lines = ['<exclude>%s</exclude> <!-- other version -->' % k for k in sorted(keep)]
    lines += ['<exclude>%s</exclude>' % t for t in sorted(set(tried) - set(keep))]
    body = ''.join('\n            ' + l for l in lines)
    open(POM, 'w').write(head + '<!-- EXCLUDES-BEGIN -->' + body + '\n            <!-- EXCLUDES-END -->' + tail)


def javac(files):
    out = tempfile.mkdtemp(prefix='jc')
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
        f.write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                        '-Xmaxerrs', '1000000', '-Xbootclasspath/a:target/aar-classes', '-cp', classpath(),
                        '-d', out, '@' + f.name], capture_output=True, text=True)
    subprocess.run(['rm', '-rf', out, f.name])
    return r.stderr


def main():
    keep, tried = read_list()
    allsrc = sources(ROOTS)
    if len(sys.argv) > 1 and sys.argv[1] == '--try':
        extra = sources(sys.argv[2:])
        out = set(keep) | set(tried)
        files = sorted(set(f for f in allsrc if rel(f) not in out) | set(extra))
        err = javac(files)
        blocks = re.split(r'(?m)^(?=\S+\.java:\d+: )', err)
        shown = [b for b in blocks if any(b.startswith(e + ':') for e in extra)]
        print(''.join(shown) + '%d errors in the given files' % len(shown))
        return
    if len(sys.argv) > 2 and sys.argv[1] == '--keep':
        keep = sorted(set(keep) | set(l.strip() for l in open(sys.argv[2]) if l.strip() and not l.startswith('#')))
        write_list(keep, tried)
        print('%d other versions' % len(keep))
        return
    out = set(keep)
    while True:
        files = [f for f in allsrc if rel(f) not in out]
        bad = set(rel(p) for p in ERR.findall(javac(files)))
        print('%d files, %d fail' % (len(files), len(bad)), file=sys.stderr)
        if not bad:
            break
        out |= bad
    write_list(keep, out - set(keep))
    print('%d excluded (%d other versions)' % (len(out), len(keep)))


main()
