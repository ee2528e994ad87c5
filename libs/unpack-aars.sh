#!/usr/bin/env bash
# Unpacks each AAR in TARGET/aar-files into TARGET/aars/<name>/ (res/, AndroidManifest.xml, ...)
# and its classes.jar and libs/*.jar into TARGET/classes, so Maven can put them on the classpath.
set -euo pipefail
target=$1
mkdir -p "$target/aars" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
done
rm -rf "$target/classes/META-INF"
