#!/bin/bash
# Compiles the tree into its own build folder and lists the compile errors by file.
# Usage: build/check.sh NAME [grep-pattern-for-paths]   (output: /tmp/build-NAME.log)
name=${1:-dev}; pat=${2:-.}
cd "$(dirname "$0")/.." || exit 1
MAVEN_OPTS="-Xmx2g" mvn -o -B compile -DbuildDir=/tmp/build-$name > /tmp/build-$name.log 2>&1
rc=$?
grep -E "^\[ERROR\] /|^e: " /tmp/build-$name.log | sort -u | sed 's#/work/main/##' | grep -E "$pat"
echo "errors (all files): $(grep -E '^\[ERROR\] /' /tmp/build-$name.log | sort -u | wc -l); maven exit $rc; full log /tmp/build-$name.log"
