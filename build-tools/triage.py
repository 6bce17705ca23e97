#!/usr/bin/env python3
"""Developer tool: finds the largest set of source files that compiles together (kotlinc, then javac,
repeated until neither reports an error) and moves files between src/main/java and src/pending/java
with git mv to match.  Run from the project's root after `mvn -q generate-sources`.

  python3 build-tools/triage.py              # try every file of src/main/java and src/pending/java
  python3 build-tools/triage.py --dry-run    # only print what would move
  python3 build-tools/triage.py --part NAME  # try only the pending files that ../shared/parts.tsv
                                             # gives to NAME (and all of src/main/java); move only those
  python3 build-tools/triage.py --keep-out FILE...   # never bring these in
"""
import glob
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = 'src/main/java'
PENDING = 'src/pending/java'
WORK = os.path.join(ROOT, 'target', 'triage')
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.7.22'
# javac 17 crashes (NPE in Types.sideCast) on these while the types they cast are missing.
CRASHERS = ['unnamed/IssuesViewModel.java', 'unnamed/SliderValueObserver.java']


def classpath():
    out = os.path.join(WORK, 'cp.txt')
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(os.path.join(ROOT, 'pom.xml')):
        subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-DincludeScope=compile', f'-Dmdep.outputFile={out}'],
                       cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    with open(out) as f:
        return f.read().strip() + ':' + os.path.join(ROOT, 'target', 'classes')


def kotlinc_cp():
    jars = [f'org/jetbrains/kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar',
            f'org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar',
            f'org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar',
            f'org/jetbrains/kotlin/kotlin-reflect/{KV}/kotlin-reflect-{KV}.jar',
            f'org/jetbrains/kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar',
            'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar']
    return ':'.join(os.path.join(M2, j) for j in jars)


ERR = re.compile(r'^(?:e: )?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?:? (?:error: )?')


def bad_files(output, files):
    known = set(files)
    bad = set()
    for line in output.splitlines():
        if ': error:' not in line and not line.startswith('e: '):
            continue
        m = ERR.match(line)
        path = m and os.path.join(ROOT, m.group(1))
        if m and path in known:
            bad.add(path)
    return bad


def fixed_sources():
    out = [p for p in glob.glob(os.path.join(ROOT, 'target/generated-sources/r/**/*.java'), recursive=True)]
    out += [p for p in glob.glob(os.path.join(ROOT, 'stubs/java/**/*.*'), recursive=True)
            if p.endswith(('.java', '.kt'))]
    return out


SUPER = re.compile(r'^\s+class ([\w.$]+), unresolved supertypes')


def unresolved_supertypes(output, files):
    """kotlinc names Java classes whose supertypes are missing without a file: find their files."""
    by_name = {}
    for f in files:
        for base in (MAIN, PENDING):
            prefix = os.path.join(ROOT, base) + '/'
            if f.startswith(prefix):
                by_name[f[len(prefix):].rsplit('.', 1)[0].replace('/', '.')] = f
    bad = set()
    for line in output.splitlines():
        m = SUPER.match(line)
        if m:
            name = m.group(1)
            while name and name not in by_name:
                name = name.rsplit('.', 1)[0] if '.' in name else ''
            if name:
                bad.add(by_name[name])
    return bad


def run_kotlin(files, cp):
    kout = os.path.join(WORK, 'kout')
    shutil.rmtree(kout, ignore_errors=True)
    os.makedirs(kout)
    kts = [f for f in files if f.endswith('.kt')]
    if not kts:
        return set(), kout, ''
    argfile = os.path.join(WORK, 'kargs')
    plugin = f'{M2}/org/jetbrains/kotlin/kotlin-android-extensions/{KV}/kotlin-android-extensions-{KV}.jar'
    with open(argfile, 'w') as f:
        f.write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-Xskip-metadata-version-check',
                           '-Xnullability-annotations=@android.annotation:warn',
                           f'-Xplugin={plugin}', '-P', 'plugin:org.jetbrains.kotlin.android:package=com.vtaxi.app',
                           '-P', f'"plugin:org.jetbrains.kotlin.android:variant=main;{ROOT}/src/main/res"',
                           '-cp', cp, '-d', kout] + files))
    r = subprocess.run(['java', '-Xmx3g', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '@' + argfile], capture_output=True, text=True, cwd=ROOT)
    out = r.stdout + r.stderr
    bad = bad_files(out, kts) | unresolved_supertypes(out, files)
    if r.returncode != 0 and not bad:
        bad = bad_files(out, files)
        if not bad:
            print(out[:3000])
            raise SystemExit('kotlinc failed without a file to blame')
    return bad, kout, out


def run_java(files, cp, kout):
    jout = os.path.join(WORK, 'jout')
    shutil.rmtree(jout, ignore_errors=True)
    os.makedirs(jout)
    javas = [f for f in files if f.endswith('.java')]
    argfile = os.path.join(WORK, 'jargs')
    with open(argfile, 'w') as f:
        f.write('\n'.join(['-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                           '-XDshould-stop.ifError=FLOW', '-cp', cp + ':' + kout, '-d', jout] + javas))
    r = subprocess.run(['javac', '-J-Xmx4g', '@' + argfile], capture_output=True, text=True, cwd=ROOT)
    out = r.stdout + r.stderr
    bad = bad_files(out, javas)
    if r.returncode != 0 and not bad:
        print(out[:3000])
        raise SystemExit('javac failed without a file to blame')
    return bad, out


def untracked(path):
    r = subprocess.run(['git', 'ls-files', '--error-unmatch', path], cwd=ROOT, capture_output=True)
    return r.returncode != 0


def main():
    dry = '--dry-run' in sys.argv
    keep_out = set()
    if '--keep-out' in sys.argv:
        keep_out = {os.path.normpath(p) for p in sys.argv[sys.argv.index('--keep-out') + 1:]}
    part = None
    if '--part' in sys.argv:
        part = sys.argv[sys.argv.index('--part') + 1]
        owned = set()
        with open(os.path.join(ROOT, '..', 'shared', 'parts.tsv')) as f:
            for line in f:
                path, _, owner = line.rstrip('\n').partition('\t')
                if owner == part and path.startswith(MAIN + '/'):
                    owned.add(path[len(MAIN) + 1:])
    os.makedirs(WORK, exist_ok=True)
    cp = classpath()
    rel = {}
    for base in (MAIN, PENDING):
        for p in glob.glob(os.path.join(ROOT, base, '**', '*.*'), recursive=True):
            if p.endswith(('.java', '.kt')):
                sub = os.path.relpath(p, os.path.join(ROOT, base))
                if re.search(r'\.\d+\.(java|kt)$', sub) or (base == PENDING and sub in CRASHERS):
                    continue
                if os.path.relpath(p, ROOT) in keep_out:
                    continue
                if part and base == PENDING and sub not in owned:
                    continue
                rel[p] = sub
    cand = set(rel)
    fixed = fixed_sources()
    rounds = 0
    while True:
        rounds += 1
        files = sorted(cand) + fixed
        kbad, kout, _ = run_kotlin(files, cp)
        if kbad:
            print(f'round {rounds}: kotlin drops {len(kbad)}', flush=True)
            cand -= kbad
            continue
        jbad, _ = run_java(files, cp, kout)
        print(f'round {rounds}: java drops {len(jbad)}; {len(cand)} left', flush=True)
        if not jbad:
            break
        cand -= jbad
    moves = []
    for p, sub in rel.items():
        in_main = p.startswith(os.path.join(ROOT, MAIN))
        if (p in cand) != in_main:
            dest = os.path.join(ROOT, MAIN if p in cand else PENDING, sub)
            moves.append((p, dest))
    if part:
        foreign = [src for src, dest in moves if dest.startswith(os.path.join(ROOT, PENDING))
                   and rel[src] not in owned and not untracked(src)]
        if foreign:
            print('these files of other parts no longer compile; mend them, nothing moved:')
            print('\n'.join(os.path.relpath(p, ROOT) for p in foreign))
            raise SystemExit(1)
    print(f'{len(cand)} compile; {len(moves)} to move')
    for src, dest in moves:
        print(('in  ' if dest.startswith(os.path.join(ROOT, MAIN)) else 'out ') + os.path.relpath(src, ROOT))
        if not dry:
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if untracked(src):
                os.rename(src, dest)
            else:
                subprocess.run(['git', 'mv', src, dest], cwd=ROOT, check=True)


if __name__ == '__main__':
    main()
