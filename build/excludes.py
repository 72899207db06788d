#!/usr/bin/env python3
"""Rewrites the temporary exclude list of pom.xml: the files that do not compile yet, left out of the build.

Run from the project root:
    python3 build/excludes.py [--check]
It builds target/ afresh up to process-sources (AAR classes unpacked, R generated, Kotlin compiled), then compiles src/main/java and stubs/src with javac against the Maven class path and no source path, drops every file
that has an error, and repeats until the rest compiles. What is dropped is written between the EXCLUDES markers of
pom.xml, so that javac (which Maven gives a source path) is never led to an excluded file. Kotlin files are not
compiled here: Java files that need a Kotlin class stay out until the Kotlin compile is switched on.
With --check it only prints what would change.
"""
import os
import re
import subprocess
import sys
import tempfile

ROOTS = ["src/main/java", "stubs/src"]
R_DIR = "target/generated-sources/r"
BEGIN = "<!-- EXCLUDES BEGIN"
END = "<!-- EXCLUDES END -->"


def classpath():
    out = os.path.join(tempfile.mkdtemp(), "cp.txt")
    subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                    "-Dmdep.outputFile=" + out], check=True)
    return "target/classes:" + open(out).read().strip()


def sources():
    files = {}
    for root in ROOTS:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith(".java"):
                    path = os.path.join(d, n)
                    files[path] = os.path.relpath(path, root)
    return files


def compile_errors(files, cp):
    tmp = tempfile.mkdtemp()
    gen = [os.path.join(d, n) for d, _, ns in os.walk(R_DIR) for n in ns if n.endswith(".java")]
    with open(os.path.join(tmp, "files"), "w") as f:
        f.write("\n".join(sorted(files) + gen))
    os.makedirs(os.path.join(tmp, "empty"))
    r = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                        "-XDshould-stop.ifError=FLOW", "-sourcepath", os.path.join(tmp, "empty"),
                        "-d", os.path.join(tmp, "out"), "-cp", cp, "@" + os.path.join(tmp, "files")],
                       capture_output=True, text=True)
    return {m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", r.stderr, re.M)}


def main():
    subprocess.run(["mvn", "-q", "clean", "process-sources"], check=True)
    cp = classpath()
    all_files = sources()
    keep = set(all_files)
    while True:
        bad = compile_errors(keep, cp) & keep
        if not bad:
            break
        keep -= bad
        print(f"{len(bad)} files with errors dropped, {len(keep)} left", flush=True)
    dropped = sorted(all_files[p] for p in all_files if p not in keep)
    print(f"compiled: {len(keep)} of {len(all_files)} Java files; excluded: {len(dropped)}")
    pom = open("pom.xml", encoding="utf-8").read()
    start = pom.index(BEGIN)
    start = pom.index("\n", start) + 1
    end = pom.index(END)
    indent = " " * 12
    body = "".join(f"{indent}<exclude>{p}</exclude>\n" for p in dropped)
    new = pom[:start] + body + indent + pom[end:]
    if "--check" in sys.argv:
        print("pom.xml would change" if new != pom else "pom.xml is up to date")
        return
    open("pom.xml", "w", encoding="utf-8").write(new)


if __name__ == "__main__":
    main()
